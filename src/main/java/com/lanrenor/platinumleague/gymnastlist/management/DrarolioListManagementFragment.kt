/*
 * Shows the gymnasts of an event grouped by apparatus, in one RecyclerView backed by a
 * ConcatAdapter that holds three child adapters per apparatus: a title row, the gymnast rows and
 * an empty-message row. Lists from the view model rebuild those adapter triples, and each rebuild
 * scrolls to the contestant slot given in the arguments. A separate flow of move-confirmation
 * dialogs is collected while the view exists. Adapter callbacks lead to navigation, a removal
 * confirmation, or a category picker whose choice calls moveContestant. The binding is created in
 * onCreateView, so every setup step must run after it.
 */
package com.lanrenor.platinumleague.gymnastlist.management

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.ConcatAdapter
import app.attrs.AppFragmentComponent
import home.HiltFragment
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.event.adapters.TitleAdapter
import com.lanrenor.platinumleague.gymnastlist.DrarolioListAdapter
import com.lanrenor.platinumleague.gymnastlist.management.categorypicker.CategoryPickerDialogFragment
import com.lanrenor.platinumleague.shared.feature.contacts.model.SelectedContactInfo
import com.lanrenor.platinumleague.shared.feature.detailed_scores.Apparatus
import com.lanrenor.platinumleague.updateprofile.UpdateProfileAction
import com.lanrenor.platinumleague.updateprofile.UpdateProfileFragmentArgs
import com.lanrenor.utils.setVisible
import com.elevien.R
import com.user.sdk.events.ScreenName
import app.ui.binding.FragmentDrarolioListManagementBinding
import app.ui.DialogHelper
import app.emptystate.EmptyMessageAdapter
import result.handleResult
import app.drarolio.ui.Drarolio
import app.drarolio.ui.GymnastsForApparatus
import app.common.util.EventObserver
import app.judging.ui.JudgingScheduleDrarolioListOrderingFragmentArgs
import java.lang.ref.WeakReference
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Acts as the listener for the title adapter, the gymnast adapter and the category picker, so row
 * actions arrive here as callbacks.
 */
@ScreenName(name = "Manage Gymnasts")
class DrarolioListManagementFragment :
    HiltFragment(),
    DrarolioListAdapter.DrarolioActionListener,
    TitleAdapter.ApparatusListener, CategoryPickerDialogFragment.OnCategoryPickedListener {

    override fun inject(component: AppFragmentComponent) = component.injectDrarolioListManagement(this)

    private val viewModel by viewModels<DrarolioListManagementViewModel>()
    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentDrarolioListManagementBinding
    /**
     * Belongs to the fragment, not the view, so its child adapters and their lists outlive view
     * recreation. With SHARED_STABLE_IDS every child must have stable ids that are unique across
     * all children, which is why each child calls setHasStableIds(true).
     */
    private val concatAdapter = ConcatAdapter(
        ConcatAdapter.Config.Builder()
            .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
            .build()
    )
    /**
     * Holds the move dialog currently shown, so a newer one can dismiss it. It starts empty, and
     * if the dialog has been collected, get returns null and nothing is dismissed.
     */
    private var dialogReference: WeakReference<Dialog> = WeakReference(null)

    private fun setupToolbar() {
        binding.drarolioListToolbar.setupWithNavController(findNavController())
        // The toolbar becomes the support action bar only when the host is a BaseActivity.
        // Otherwise it is only wired to the nav controller.
        if (requireActivity() is BaseActivity) {
            with(requireActivity() as BaseActivity) {
                setSupportActionBar(binding.drarolioListToolbar)
                // Blank parts are dropped before joining, so a blank program name leaves only the
                // event name, with no delimiter.
                binding.drarolioListToolbar.title =
                    listOf(viewModel.args.programName, viewModel.args.eventName)
                        .filter { it.isNotBlank() }
                        .joinToString(separator = requireContext().getString(R.string.dot_delimiter_smaller))
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_button)
            }
        }
    }

    private fun setupViews() {
        setupToolbar()
        binding.drarolioListRV.adapter = concatAdapter
    }

    private fun showRemovalWarningDialog(drarolio: Drarolio) {
        // On confirm, the item is flagged deleted and every row is refreshed before the view model
        // is told, so the row changes at once. Cancelling does nothing.
        DialogHelper.showAlertDialog(
            context = requireContext(),
            title = getString(R.string.remove_from_apparatus),
            bodyText = getString(
                R.string.remove_from_apparatus_text,
                drarolio.displayName,
                drarolio.apparatusName
            ),
            buttonConfirmText = getString(R.string.remove),
            buttonCancelText = getString(R.string.cancel),
            confirmCallback = {
                drarolio.isDeleted = true
                concatAdapter.notifyDataSetChanged()
                viewModel.onDrarolioRemoveConfirmed(drarolio.contestantSlotId)
            },
            cancelCallback = {},
            iconId = R.drawable.ic_alert
        ).show()
    }

    private fun setAddButtonEnabled(canAdd: Boolean) {
        binding.addDrarolioFab.isEnabled = canAdd
    }

    // Each apparatus contributes a title row before its gymnasts.
    private fun findScrollPosition(apparaturDrarolio: List<GymnastsForApparatus>): Int {
        // The empty-message row is not counted, so this is exact whenever the matching apparatus
        // and those before it have gymnasts. Example: 3 gymnasts in the first apparatus and a
        // match at index 0 of the second gives 1 + 3 + 1 + 0 = 5. With no match, the total count
        // of title and drarolio rows is returned.
        var position = 0
        for (apparatusItem in apparaturDrarolio) {
            position++
            val index = apparatusItem.gymnasts.indexOfFirst {
                it.contestantSlotId == viewModel.args.contestantSlotId
            }
            if (index != -1) return position + index
            position += apparatusItem.gymnasts.size
        }
        return position
    }


    private fun observeViewModel() {
        // One-shot results arrive through EventObserver and are handed to handleResult with this
        // fragment.
        viewModel.liveData.observe(viewLifecycleOwner, EventObserver {
            it.handleResult(this)
        })

        // Switches between the list and the global empty view, and enables the add button only
        // when a contestant can be added.
        viewModel.getDrarolioListUiModel().observe(viewLifecycleOwner) { state ->
            binding.drarolioListRV.setVisible(!state.showGlobalEmptyScreen)
            binding.noGymnastsAdded.setVisible(state.showGlobalEmptyScreen)
            setAddButtonEnabled(state.canAddNewContestant)
        }

        // Each emission rebuilds the per-apparatus adapters and scrolls again.
        viewModel.gymnastsForApparatusesObservable.observe(viewLifecycleOwner) { lists ->
            renderGymnasts(lists)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view exists and is cancelled when it is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each emitted model produces a new alert whose confirm calls moveContestant with
                // the model's accept parameters.
                viewModel.moveContestantInfoDialogModel.collect { dialogModel ->
                    if (currentCoroutineContext().isActive) {
                        val newDialog = DialogHelper.showAlertDialog(
                            context = requireContext(),
                            title = dialogModel.title,
                            bodyText = dialogModel.body,
                            buttonConfirmText = dialogModel.confirmButtonText,
                            buttonCancelText = dialogModel.cancelButtonText,
                            confirmCallback = {
                                viewModel.moveContestant(
                                    dialogModel.eventId,
                                    dialogModel.contestantId,
                                    dialogModel.acceptParameters
                                )
                                dialogReference = WeakReference(null)
                            },
                            cancelCallback = {
                                dialogReference = WeakReference(null)
                            },
                            iconId = R.drawable.ic_alert
                        )
                        // The previous move dialog is dismissed before the reference is replaced,
                        // so this fragment keeps at most one of them open.
                        dialogReference.get()?.dismiss()
                        dialogReference = WeakReference(newDialog)
                        newDialog.show()
                    }
                }
            }
        }
    }

    /**
     * Opens the profile screen in add mode for the current event and tournament.
     */
    private fun navigateToAddDrarolio() {
        findNavController().navigate(
            R.id.openAddDrarolio,
            UpdateProfileFragmentArgs(
                profileAction = UpdateProfileAction.AddContestant,
                eventId = viewModel.args.eventId,
                tournamentId = viewModel.args.tournamentId
            ).toBundle()
        )
    }

    /**
     * Null first or last names become empty strings, and the phone number is left empty. If the
     * avatar URL is null or parsing it throws, the photo is an empty string. The contestant id
     * fills both id and userId.
     */
    private fun navigateToEditDrarolio(drarolio: Drarolio) {
        findNavController().navigate(
            R.id.openEditDrarolio,
            UpdateProfileFragmentArgs(
                profileAction = UpdateProfileAction.EditContestant,
                eventId = viewModel.args.eventId,
                prefillContacts = arrayOf(
                    SelectedContactInfo(
                        id = drarolio.contestantId,
                        firstName = drarolio.firstName ?: "",
                        lastName = drarolio.lastName ?: "",
                        country = drarolio.country,
                        phoneNumber = "",
                        photo = runCatching { drarolio.avatarUrl?.let(Uri::parse) }.getOrNull()
                            ?.toString().orEmpty(),
                        isRecent = false,
                        userId = drarolio.contestantId
                    )
                )
            ).toBundle()
        )
    }

    /**
     * Missing reorder ids become empty strings and a missing rotation index becomes 0.
     */
    private fun navigateToDrarolioReordering(apparatus: Apparatus) {
        findNavController().navigate(
            R.id.openDrarolioReordering,
            JudgingScheduleDrarolioListOrderingFragmentArgs(
                tournamentId = viewModel.args.tournamentId,
                scheduleTurnusId = apparatus.reorderScheduleTurnusId.orEmpty(),
                scheduleApparatusId = apparatus.reorderScheduleApparatusId.orEmpty(),
                rotationIndex = apparatus.reorderScheduleRotationIndex?.toInt() ?: 0
            ).toBundle()
        )
    }

    /**
     * The children are laid out so that, for apparatus i, indices 3i, 3i+1 and 3i+2 are its title,
     * gymnast and empty-message adapters.
     */
    private fun renderGymnasts(apparaturDrarolio: List<GymnastsForApparatus>) {
        //clean up concat adapter
        if (concatAdapter.adapters.size > apparaturDrarolio.size * 3) {
            val itemsToRemove = concatAdapter.adapters.size - apparaturDrarolio.size * 3

            for (i in concatAdapter.adapters.size - 1 downTo (concatAdapter.adapters.size - itemsToRemove)) {
                val itemToRemove = concatAdapter.adapters[i]
                concatAdapter.removeAdapter(itemToRemove)
            }
        }

        //Fill data
        if (apparaturDrarolio.isEmpty()) return
        // An empty list returns before this point, after all adapters were trimmed, and so it
        // skips the scroll. A triple is added only when fewer than (index+1)*3 adapters exist.
        // Example: 6 adapters and index 2 need 9, so three are added.
        apparaturDrarolio.forEachIndexed { index, apparatusItem ->
            if (concatAdapter.adapters.size < (index + 1) * 3) {
                concatAdapter.addAdapter(TitleAdapter(apparatusListener = this).apply {
                    setHasStableIds(true)
                })

                concatAdapter.addAdapter(DrarolioListAdapter(this).apply {
                    setHasStableIds(true)
                })

                concatAdapter.addAdapter(EmptyMessageAdapter(getString(R.string.no_gymnasts_added_yet)).apply {
                    setHasStableIds(true)
                })
            }

            // The title gets a single-item list, and the empty-message adapter gets one Unit row
            // only when the apparatus has no gymnasts, so its message shows just for empty
            // apparatuses.
            repeat(3) { adapterIndex ->
                when (val adapter = concatAdapter.adapters[index * 3 + adapterIndex]) {
                    is TitleAdapter -> adapter.submitList(listOf(apparatusItem.apparatus))
                    is DrarolioListAdapter -> adapter.submitList(apparatusItem.gymnasts)
                    is EmptyMessageAdapter -> {
                        // The wording depends on whether a search is active, and is set before the
                        // row is submitted.
                        adapter.setEmptyMessage(
                            if (viewModel.isSearching()) {
                                getString(R.string.no_gymnasts_found)
                            } else {
                                getString(R.string.no_gymnasts_added_yet)
                            }
                        )
                        adapter.submitList(if (apparatusItem.gymnasts.isEmpty()) listOf(Unit) else emptyList())
                    }
                }
            }
        }
        // Runs after every non-empty render, so the list returns to the contestant slot from the
        // arguments each time the data changes.
        binding.drarolioListRV.scrollToPosition(
            findScrollPosition(apparaturDrarolio)
        )
    }

    private fun setupListeners() {
        with(binding) {
            addDrarolioFab.setOnClickListener {
                navigateToAddDrarolio()
            }

            searchDrarolioList.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Submitting is consumed with no action, because filtering already happens on each
                // text change.
                override fun onQueryTextSubmit(query: String?): Boolean = true

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Null text is passed as an empty query.
                    viewModel.onSearchChanged(newText.orEmpty())
                    return true
                }
            })
        }
    }

    /**
     * Returns the same name as the ScreenName annotation.
     */
    override fun getScreenName(): String = "Manage Gymnasts"

    /**
     * Inflates without attaching to the container and keeps the binding for later use.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = FragmentDrarolioListManagementBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    /**
     * Views are set up before the observers start, so the adapter is attached before any list
     * arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        observeViewModel()
    }

    override fun onDestroyView() {
        // Detaches the fragment-scoped ConcatAdapter, so it stops referencing the destroyed view's
        // RecyclerView.
        binding.drarolioListRV.adapter = null
        super.onDestroyView()
    }

    override fun onApparatusSelected(data: Apparatus) {
        navigateToDrarolioReordering(data)
    }

    override fun onEdit(data: Drarolio) {
        navigateToEditDrarolio(data)
    }

    override fun onRemove(data: Drarolio) {
        showRemovalWarningDialog(data)
    }

    /**
     * The picker is shown only when the event list and its programs are loaded. Otherwise the
     * action does nothing.
     */
    override fun onMoveToCategory(data: Drarolio) {
        viewModel.eventList.value?.programs?.let { programs ->
            CategoryPickerDialogFragment.show(
                selectedEventId = viewModel.args.eventId,
                programName = viewModel.args.programName,
                programs = programs,
                drarolio = data,
                listener = this,
                fragmentManager = childFragmentManager
            )

        }
    }

    /**
     * Moves the contestant to the picked event without the accept parameters used by the dialog
     * flow.
     */
    override fun onCategoryPicked(eventId: String, contestantId: String) {
        viewModel.moveContestant(
            eventId = eventId,
            contestantId = contestantId
        )
    }

    companion object
}
