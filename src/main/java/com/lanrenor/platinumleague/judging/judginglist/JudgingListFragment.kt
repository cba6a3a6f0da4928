/*
 * Shows a tournament's judging list as one RecyclerView backed by a ConcatAdapter that holds a
 * title adapter and an event adapter for each apparatus track. onViewCreated creates the
 * ConcatAdapter, attaches it along with the toolbar, and then observes the view model for errors,
 * results, navigation actions, the toolbar title and the track list. Clicks in either child
 * adapter call viewModel.openJudgingList, and the resulting OpenPrisaVioList action navigates to
 * the judging activity. binding and concatAdapter exist only between onCreateView and
 * onDestroyView.
 */
package com.lanrenor.platinumleague.judging.judginglist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.ConcatAdapter
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.shared.core.ErrorState
import com.lanrenor.platinumleague.shared.feature.judging.judging.JudgingAction
import com.elevien.R
import com.user.sdk.events.ScreenName
import app.ui.binding.JudgingListFragment2
import db.JudgingViewModel
import db.PresentableJudgingApparatusTrack
import db.PresentableJudgingSlot
import db.RankingList
import db.UserSession
import app.judge.notifyResult
import app.judge.showError
import com.lanrenor.common.mvvm.ui.BaseFragment
import app.judging.JudgingListFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

@ScreenName(name = "Judging List")
class JudgingListFragment : BaseFragment() {

    private var binding: JudgingListFragment2? = null

    private val args: JudgingListFragmentArgs by navArgs()

    private var concatAdapter: ConcatAdapter? = null

    /**
     * The view model is built with the tournamentId taken from the navigation arguments.
     */
    private val viewModel: JudgingViewModel by viewModel {
        parametersOf(args.tournamentId)
    }

    private fun handleState(state: JudgingAction) {
        when (state) {
            is JudgingAction.OpenPrisaVioList -> {
                navigateToDetails(state.tournamentId, state.apparatusId)
            }
        }
    }

    private fun setupAdapter() {
        // With SHARED_STABLE_IDS, the ConcatAdapter uses the ids returned by the child adapters as
        // they are, so each child must have stable ids turned on before it is added, as updateList
        // does.
        concatAdapter = ConcatAdapter(
            ConcatAdapter.Config.Builder()
                .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                .build()
        )
    }

    private val onJudgingEventClickListener: ((PresentableJudgingSlot) -> Unit) = {
        viewModel.openJudgingList(it.apparatusId)
    }

    private val onViewJudgingListClickListener: ((PresentableJudgingApparatusTrack) -> Unit) = {
        viewModel.openJudgingList(it.apparatusId)
    }

    private fun observeViewModel() {
        // Errors of type FORBIDDEN show no message, and every other type shows its description.
        observe(viewModel.errorFlow) {
            it.showError(this) { errorState ->
                if (errorState.type != ErrorState.Type.FORBIDDEN) showMessage(errorState.description)
            }
        }

        observe(viewModel.resultFlow) {
            it.notifyResult(this)
        }

        observe(viewModel.actions) {
            handleState(it)
        }

        observe(viewModel.title) {
            updateTitle(it)
        }

        observe(viewModel.performances) {
            updateList(it)
        }
    }

    /**
     * JudgingNavigation takes apparatusId before tournamentId, the reverse of this method's
     * parameter order.
     */
    private fun navigateToDetails(tournamentId: String, apparatusId: String) {
        findNavController().navigate(
            JudgingNavigation.openJudgingActivity(apparatusId, tournamentId)
        )
    }

    /**
     * Keeps the ConcatAdapter in step with the track list by laying adapters out in pairs, with
     * the title at the even index and the events at the odd index after it. For example, with 10
     * adapters for 5 tracks and 3 tracks arriving, the last 4 adapters are removed, leaving 6; if
     * 4 tracks arrive next, the pair for the fourth track is appended.
     */
    private fun updateList(tracks: RankingList) {
        concatAdapter?.let {
            // remove old tracks
            val tracksSize = tracks.apparatusTracksList.size * 2
            // Removal runs from the last index downward, so the indices still to be read stay
            // valid after each removal.
            if (it.adapters.size > tracksSize) {
                val removeCount = it.adapters.size - tracksSize
                val startPos = it.adapters.size - removeCount
                val endPos = it.adapters.size - 1

                for (i in endPos downTo startPos) {
                    it.removeAdapter(it.adapters[i])
                }
            }

            // each track uses a title adapter followed by an event adapter
            tracks.apparatusTracksList.foldIndexed(0) { index, pos, track ->
                // add the adapter pair for a new track
                if (it.adapters.size < (index + 1) * 2) {
                    // A pair is created only when the adapter count is short of this track's pair,
                    // so existing adapters are reused and only their lists change.
                    JudgingListTitleAdapter().apply {
                        setHasStableIds(true)
                        setClickListener(onViewJudgingListClickListener)
                        it.addAdapter(this)
                    }
                    JudgingEventListAdapter().apply {
                        setHasStableIds(true)
                        setClickListener(onJudgingEventClickListener)
                        it.addAdapter(this)
                    }
                }

                // update tracks
                it.adapters[pos].let { adapter ->
                    if (adapter is JudgingListTitleAdapter) adapter.submitList(listOf(track))
                }

                // update events
                it.adapters[pos + 1].let { adapter ->
                    if (adapter is JudgingEventListAdapter) adapter.submitList(track.judgeSlots)
                }

                // The fold accumulator is the index of this track's title adapter and advances by
                // two per track, so pos always equals index times two.
                return@foldIndexed pos + 2
            }
        }
    }

    override fun getScreenName(): String = "Judging List"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = JudgingListFragment2.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Both references are tied to the view, so they are cleared here. updateList does nothing
     * while concatAdapter is null, and the next onViewCreated builds a fresh ConcatAdapter.
     */
    override fun onDestroyView() {
        binding = null
        concatAdapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before setupRecyclerView attaches it, and observing starts last
        // so updateList finds a ConcatAdapter to fill.
        setupAdapter()
        setupRecyclerView()
        observeViewModel()
    }

    private fun updateTitle(userSession: UserSession) {
        binding?.judgingListToolbar?.title = userSession.title
    }

    private fun setupToolbar() {
        binding?.let {
            it.judgingListToolbar.setupWithNavController(findNavController())
            (requireActivity() as? BaseActivity)?.run {
                setSupportActionBar(it.judgingListToolbar)
                supportActionBar?.run {
                    setDisplayHomeAsUpEnabled(true)
                    setHomeAsUpIndicator(R.drawable.ic_back_button)
                }
            }
        }
    }

    private fun setupRecyclerView() {
        setupToolbar()
        binding?.judgingListRv?.adapter = concatAdapter
    }

}
