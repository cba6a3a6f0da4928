/*
 * Hosts the screen for editing individual contestant ranks for one apparatus. Navigation arguments
 * supply the apparatus name, track id and contestant slots, which become Koin parameters for
 * InputViewModel. Rank edits from the list adapter go to updateInput, Done calls saveRankings, and
 * the collected flows feed results, errors, list state and the close event back into the view.
 * setupUI attaches the adapter and toolbar before observeViewModel starts collecting, so the first
 * state reaches a list that is already set up.
 */
package com.lanrenor.platinumleague.ui.edit_rank.edit_individual_rank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import app.input2.InputViewModel
import app.input2.PresentableEditIndividualRank
import app.judge.notifyResult
import app.judge.showError
import com.lanrenor.common.mvvm.ui.BaseFragment
import app.scoring2.EditIndividualRankFragmentArgs
import app.scoring2.toContestantItem
import app.ui.binding.FragmentEditRankBinding
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel
import com.lanrenor.platinumleague.shared.feature.results.edit_individual_rank.IndividualRankEvent
import com.lanrenor.utils.setGone
import com.lanrenor.utils.setVisible
import com.user.sdk.events.ScreenName
import com.user.sdk.events.TrackArguments
import com.elevien.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

@ScreenName(
    name = "Edit Individual Rank",
)
@TrackArguments(
    arguments = ["apparatusName"]
)
class EditIndividualRankFragment : BaseFragment() {

    private val navArgs: EditIndividualRankFragmentArgs by navArgs()

    /**
     * contestantItems is cast to a list of ContestantSlot and converted with toContestantItem
     * before reaching the view model.
     */
    private val viewModel: InputViewModel by viewModel {
        parametersOf(
            navArgs.apparatusName,
            navArgs.apparatusTrackId,
            (navArgs.contestantItems.asList() as List<VelteVel.ContestantSlot>).map { it.toContestantItem() },
        )
    }

    /**
     * Forwards each parsed rank, or null for empty or non-numeric text, with its contestantSlotId
     * to the view model.
     */
    private val editRankAdapter: EditIndividualRankAdapter = EditIndividualRankAdapter { contestantId, score ->
        viewModel.updateInput(contestantId, score)
    }

    private var doneMenuItem: MenuItem? = null

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Done only calls saveRankings(); the screen is closed solely by the CloseScreen event handled in
        // observeViewModel, or by the toolbar's up button.
        doneMenuItem = menu.add(R.string.done).setOnMenuItemClickListener {
            viewModel.saveRankings()
            true
        }
        // SHOW_AS_ACTION_ALWAYS keeps Done on the toolbar rather than in the overflow menu.
        doneMenuItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun getScreenName(): String = "Edit Individual Rank"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu isn't invoked for this fragment, so Done would
        // never appear.
        setHasOptionsMenu(true)
    }

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentEditRankBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentEditRankBinding.inflate(
            layoutInflater,
            container,
            false,
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        observeViewModel()
    }

    override fun onDestroyView() {
        // The adapter field lives as long as the fragment, across view recreation; detaching it
        // here lets the destroyed view's RecyclerView go instead of staying registered with the
        // adapter.
        binding.ranksRecycler.adapter = null
        super.onDestroyView()
    }

    private fun observeViewModel() {
        viewModel.resultFlow.collectFlow { loadState -> loadState.notifyResult(this) }
        viewModel.errorFlow.collectFlow { errorState -> errorState.showError(this) }
        viewModel.stateFlow.collectFlow(::setIndividualRankDetails)
        viewModel.eventFlow.collectFlow { event ->
            when (event) {
                IndividualRankEvent.CloseScreen -> navigateBack()
            }
        }
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * Each state replaces the whole list through submitList, and the info banner follows
     * showEditRankInfoBanner.
     */
    private fun setIndividualRankDetails(rankDetails: PresentableEditIndividualRank) = with(binding) {
        divRankContestantEmptyField.setVisible(rankDetails.showEditRankInfoBanner)
        editRankAdapter.submitList(rankDetails.contestants)
    }

    private fun setupToolbar() {
        binding.editRankToolbar.setupWithNavController(findNavController())
        (requireActivity() as? BaseActivity)?.run {
            setSupportActionBar(binding.editRankToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_button)
            // The title puts the apparatus name in lower case, so an apparatus named Floor gives
            // the edit_s_rank string formatted with floor.
            supportActionBar?.setTitle(getString(R.string.edit_s_rank, viewModel.resultState.apparatusName.lowercase()))
        }
    }

    private fun setupUI() {
        setupToolbar()

        binding.ranksRecycler.adapter = editRankAdapter
        (binding.ranksRecycler.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false

        // Hidden right away after dismissEditRankInfoBanner(), without waiting for the next state
        // to set the banner's visibility.
        binding.divRankContestantEmptyField.onDismissListener = {
            viewModel.dismissEditRankInfoBanner()
            binding.divRankContestantEmptyField.setGone()
        }
    }

}
