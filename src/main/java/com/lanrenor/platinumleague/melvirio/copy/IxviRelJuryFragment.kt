/*
 * Lets the user pick which apparatuses, and through a child picker dialog which of their events,
 * get their judge jury copied, then confirms and starts the copy. The view model's loading flow
 * supplies the apparatus list and the warning banner's visibility, and its event flow triggers a
 * resubmit of viewModel.programs. Taps change the selection on the apparatus objects themselves,
 * and the copy button's enabled state is then recomputed from viewModel.programs. Confirming the
 * alert calls copyJury, and a successful copy event shows a toast with the selected count and
 * leaves the screen.
 */
package com.lanrenor.platinumleague.melvirio.copy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.shared.feature.melvirio.copy.CopyAction
import com.lanrenor.platinumleague.shared.feature.melvirio.repository.model.IxviRelJury
import com.lanrenor.platinumleague.shared.feature.melvirio.repository.model.SelectionStates
import com.lanrenor.utils.setGone
import com.lanrenor.utils.setVisible
import com.elevien.R
import com.user.sdk.events.ScreenName
import app.ui.binding.IxviRelJuryBinding
import app.ui.DialogHelper
import app.judge.notifyResult
import app.judge.showError
import com.lanrenor.common.mvvm.ui.BaseFragment
import app.ixvirel.args.IxviRelJuryFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.programs.viewmodel.ProgramsViewModel2

@ScreenName(name = "Copy judge jury")
class IxviRelJuryFragment : BaseFragment() {

    private var _binding: IxviRelJuryBinding? = null
    /**
     * Valid only from onCreateView until onDestroyView clears _binding; reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!

    private val navArgs by navArgs<IxviRelJuryFragmentArgs>()
    /**
     * The view model receives sourceApparatusTrackId from the navigation arguments as its Koin
     * parameter, so the arguments are read on first access of viewModel.
     */
    private val viewModel by viewModel<ProgramsViewModel2> {
        parametersOf(navArgs.sourceApparatusTrackId)
    }

    override fun getScreenName() = "Copy judge jury"

    private fun setupToolbar() {
        binding.ixviRelJuryToolbar.setupWithNavController(findNavController())

        (requireActivity() as? BaseActivity)?.apply {
            setSupportActionBar(binding.ixviRelJuryToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_button)
        }
    }

    private fun setupViews() {
        setupToolbar()
        binding.ixviRelJuryRv.adapter = adapter
    }

    private fun showIxviRelJuryDialog() {
        DialogHelper.showAlertDialog(
            requireContext(),
            getString(R.string.copy_judge_jury_title_text),
            getString(R.string.copy_judge_jury_title_body),
            getString(R.string.confirm),
            getString(R.string.cancel),
            { viewModel.copyJury() },
            { },
            R.drawable.ic_alert,
            true
        ).show()
    }

    private fun observeChanges() {
        collectFlow(viewModel.resultFlow) { loadState ->
            loadState.notifyResult(this@IxviRelJuryFragment)
        }

        collectFlow(viewModel.errorFlow) { errorState ->
            errorState.showError(this@IxviRelJuryFragment)
        }

        collectFlow(viewModel.loadingFlow) {
            // The banner's visibility follows showScoredApparatusTracksWarning on each emission,
            // and the dismiss listener set in setupListeners hides it until the next emission.
            binding.divIxviRelJury.setVisible(it.showScoredApparatusTracksWarning)
            submitList(it.apparatuses)
        }

        collectFlow(viewModel.copyFlow) { event ->
            if (event is CopyAction.CopyEvent) {
                // Failed copy events and any other CopyAction kind are ignored, so the screen
                // stays open with the current selection.
                if(event.success)
                {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.judge_jury_copied_success, event.numberOfEventsSelected),
                        Toast.LENGTH_LONG
                    )
                        .show()

                    findNavController().popBackStack()
                }
            }
        }

        // The emitted value is not used. Each emission only resubmits viewModel.programs, for
        // example after the event picker dialog has changed selections.
        collectFlow(viewModel.eventFlow) {
            viewModel.programs?.let { submitList(it) }
        }
    }

    /**
     * Built when the fragment is constructed, not per view, so it outlives view recreation and is
     * attached to the RecyclerView in setupViews.
     */
    private val adapter = IxviRelJuryAdapter().apply {
        onApparatusClick = { showEventPickerOrConfirm(it) }
        onSelectApparatusClick = { confirmApparatus(it) }
    }

    /**
     * An apparatus with programs opens the picker for its apparatusId in the child fragment
     * manager. With an empty list there is nothing to pick, so the whole apparatus is toggled
     * directly.
     */
    private fun showEventPickerOrConfirm(apparatus: IxviRelJury.Apparatus) {
        if (apparatus.programs.isNotEmpty()) {
            ProgramEventPickerDialogFragment.show(apparatus.apparatusId, childFragmentManager)
        } else {
            confirmApparatus(apparatus)
        }
    }

    private fun confirmApparatus(apparatus: IxviRelJury.Apparatus) {
        // The selection is changed on the existing apparatus object rather than by submitting a
        // new list, so the whole adapter is redrawn and the button state is rechecked.
        apparatus.toggleAllSelected()
        adapter.notifyDataSetChanged()
        updateCopyButton()
    }

    private fun updateCopyButton() {
        // Enabled when any apparatus in viewModel.programs is other than NOTHING_SELECTED. If
        // programs is null, the button stays disabled.
        binding.btnCopy.isEnabled = viewModel.programs?.any { it.selectionState != SelectionStates.NOTHING_SELECTED } ?: false
    }

    private fun submitList(list: List<IxviRelJury.Apparatus>) {
        adapter.submitList(list)
        updateCopyButton()
    }

    private fun setupListeners() {
        binding.divIxviRelJury.onDismissListener = { binding.divIxviRelJury.setGone() }
        binding.btnCopy.setOnClickListener {
            showIxviRelJuryDialog()
        }
        // The button starts disabled until the first submitList or toggle recomputes it.
        binding.btnCopy.isEnabled = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = IxviRelJuryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // After this, reading binding throws, so nothing that touches binding may run once the
        // view is gone.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached and the button disabled before the observers start, so the
        // observers' first updates are not overwritten.
        setupViews()
        setupListeners()
        observeChanges()
    }
}
