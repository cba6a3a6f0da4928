/*
 * Shows the judging list for one tournament and apparatus as one RecyclerView built from seven
 * child adapters inside a ConcatAdapter, plus a toolbar, a search box, pull-to-refresh and a
 * realtime-deduction toggle in the menu. onViewCreated sets up the menu, toolbar, list and search,
 * then subscribes to the view-model flows. List emissions fill or update the fixed adapter slots,
 * toolbar emissions set the title and toggle icon, and action emissions navigate or open the DNS
 * swipe tutorial overlay. User input goes back as view-model calls. deductionState and
 * realtimeDeductionMenuItem are shared by the toolbar flow and onPrepareMenu, so the icon is bound
 * whichever of the two comes second.
 */
package com.lanrenor.platinumleague.judging.performancelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.ConcatAdapter
import app.judge.notifyResult
import app.judge.showError
import app.judging.ui.PrisaVioListFragmentArgs
import app.judging.ui.PrisaVioSubdivisionAdapter
import app.ui.binding.FragmentPerformanceListBinding
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.common.mvvm.ui.BaseFragment
import com.lanrenor.platinumleague.shared.core.LoadState
import com.lanrenor.platinumleague.shared.feature.judging.judginglist.JudgingListAction
import com.lanrenor.platinumleague.shared.feature.judging.judginglist.JudgingListState
import com.lanrenor.utils.dpToPx
import com.lanrenor.utils.setGone
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.show
import com.lanrenor.utils.tintImage
import com.user.sdk.events.ScreenName
import com.elevien.R
import judging.PresentableJudgingListRealtimeDeductionState
import judging.JudgingListViewModel
import judging.PresentableJudgingList
import judging.PresentableJudgingListToolbarState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.list.buildJudgingItems
import ui.list.buildLastScoredItems
import ui.list.buildScoredItems
import ui.list.buildStatusItems

@ScreenName(name = "Judging Performances List")
class PrisaVioListFragment : BaseFragment() {

    private val navArgs: PrisaVioListFragmentArgs by navArgs()

    /**
     * Assigned in onCreateView; any access before that throws because it is lateinit.
     */
    private lateinit var binding: FragmentPerformanceListBinding
    
    /**
     * The lambda runs on first access, so navArgs must be readable by then; the two ids pick which
     * list the view model serves.
     */
    private val viewModel: JudgingListViewModel by viewModel { parametersOf(navArgs.tournamentId, navArgs.apparatusId) }

    /**
     * Last deduction state from the toolbar flow, kept so onPrepareMenu can apply it when the menu
     * is prepared after the state arrived.
     */
    private var deductionState: PresentableJudgingListRealtimeDeductionState? = null
    /**
     * Stays null until onPrepareMenu runs; until then bindDeductionState only stores the state.
     */
    private var realtimeDeductionMenuItem: MenuItem? = null
    /**
     * Becomes true once the list has scrolled to the top in the all-done state, so later emissions
     * do not scroll again.
     */
    private var scrolledToFirst: Boolean = false
    /**
     * Fed by observeCanUse and read when the last-scored ScoredAdapter is created and on every
     * bind, so the value at bind time is what applies.
     */
    private var lastScoredEnabled: Boolean = false

    override fun getScreenName() = "Judging Performances List"

    private fun setupList() {
        // The ConcatAdapter is still empty here; its slots are added on the first bindJudgingList.
        binding.rvJudgingList.adapter = concatAdapter
        // A pull asks for a reload; the spinner stops only when resultFlow emits LoadState.Loaded.
        binding.judgingListSrl.setOnRefreshListener(::onRefresh)
    }

    private fun onRefresh() {
        viewModel.loadJudgingList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentPerformanceListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupMenu()
        setupToolbar()
        setupList()
        setupSearch()

        // Observation starts last, so the adapter, listeners and menu provider exist before the
        // first emissions are handled.
        observeViewModel()
    }

    /**
     * In SHARED_STABLE_IDS mode ConcatAdapter requires every child to have stable ids that are
     * unique across children, which is why each added adapter calls setHasStableIds(true).
     */
    private val concatAdapter = ConcatAdapter(
        ConcatAdapter.Config.Builder()
            .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
            .build()
    )

    /**
     * Read-only with no-op callbacks; used only to show sample rows inside the DNS tutorial
     * overlay.
     */
    private val inQueueAdapter = InQueueAdapter(
        onInQueueClick = { _ -> },
        onSwipeLeft = { _ -> },
        readOnly = true,
    )

    private fun handleNavigation(action: JudgingListAction) {
        when (action) {
            is JudgingListAction.OpenPerformanceSingle -> findNavController().navigate(
                PerformanceListDirections.toPerformanceSingle(
                    contestantSlotId = action.contestantSlotId,
                    tournamentId = action.tournamentId,
                    eventId = action.eventId,
                    userId = action.userId,
                    apparatusName = action.apparatusName
                )
            )
            is JudgingListAction.OpenMelmeNia -> {
                findNavController().navigate(
                    PerformanceListDirections.toMelmeNiaFragment(action.contestantSlotId)
                )
            }
            is JudgingListAction.OpenEditScore -> findNavController().navigate(
                PerformanceListDirections.toEditPrisaVio(action.editData)
            )
            is JudgingListAction.OpenRealtimeDeductionWithVideo -> findNavController().navigate(
                PerformanceListDirections.toDeductionOnTapWithVideo(action.contestantSlotId)
            )
            is JudgingListAction.OpenDnsSwipeTutorial -> {
                // Fills the tutorial list from the unscored adapter in slot 4 before the overlay
                // is shown.
                updateInQueueGroups()
                binding.dnsSwipeTutorial.setOnClickListener(::onDnsTutorialTap)
                binding.dnsSwipeTutorialList.adapter = inQueueAdapter
                binding.dnsSwipeTutorialClose.setOnClickListener { dismissDnsTutorial(binding, it) }
                binding.dnsSwipeTutorialConfirmBtn.setOnClickListener { skipDnsTutorial(binding, it) }
                binding.dnsSwipeTutorial.show()
                // Marked after showing; bindJudgingList calls showDnsSwipeTutorialIfNeeded on
                // every emission, so this flag lets the view model decide whether to emit the
                // action again.
                viewModel.markDnsSwipeTutorialShown()
            }
            is JudgingListAction.OpenRotationOrdering -> findNavController().navigate(
                PerformanceListDirections.toDrarolioReordering(
                    tournamentId = action.tournamentId,
                    scheduleTurnusId = action.scheduleTurnusId,
                    scheduleApparatusId = action.scheduleApparatusId,
                    rotationIndex = action.rotationIndex,
                )
            )
        }
    }

    // Consumes taps so they don't reach the list below the tutorial overlay
    private fun onDnsTutorialTap(view: View) {}

    /**
     * The close button only hides the overlay; the shown flag was already set when it opened.
     */
    private fun dismissDnsTutorial(binding: FragmentPerformanceListBinding, view: View) {
        binding.dnsSwipeTutorial.setGone()
    }

    /**
     * The confirm button has the same effect as close: the overlay is hidden and no other state
     * changes.
     */
    private fun skipDnsTutorial(binding: FragmentPerformanceListBinding, view: View) {
        binding.dnsSwipeTutorial.setGone()
    }

    private fun showRealtimeDeductionToast(state: JudgingListState) {
        // A when used as an expression must cover every case, so each new JudgingListState subtype
        // needs its own toast text here.
        val stringRes = when (state) {
            is JudgingListState.RealtimeDeductionEnabled -> R.string.realtime_deduction_enabled
            is JudgingListState.RealtimeDeductionDisabled -> R.string.realtime_deduction_disabled
            is JudgingListState.JudgingClosed -> R.string.judging_closed
        }
        Toast.makeText(requireContext(), stringRes, Toast.LENGTH_SHORT).show()
    }

    private fun observeViewModel() {
        viewModel.errorFlow.collectFlow { error ->
            error.showError(this@PrisaVioListFragment)
        }

        viewModel.resultFlow.collectFlow { loadState ->
            loadState.notifyResult(this@PrisaVioListFragment)
            // Only Loaded stops the refresh spinner; other load states leave it spinning.
            if (loadState is LoadState.Loaded) {
                binding.judgingListSrl.isRefreshing = false
            }
        }

        // observeJudgingList emits the toolbar state (title and deduction toggle), while
        // observeIsEnabled emits the list content bound into the adapters.
        viewModel.observeJudgingList().collectFlow(::applyToolbarState)
        viewModel.observeIsEnabled().collectFlow(::bindJudgingList)

        viewModel.observeActions().collectFlow(::handleNavigation)
        // observeLoading emits JudgingListState values, and each one only shows a toast.
        viewModel.observeLoading().collectFlow(::showRealtimeDeductionToast)
        viewModel.observeCanUse().collectFlow { lastScoredEnabled = it }
    }


    // Shows at most the first three queued performances in the tutorial list
    private fun updateInQueueGroups() {
        // Relies on bindJudgingList having filled slot 4; before the first list emission the
        // adapters list is too short for this index.
        val unscoredAdapter = concatAdapter.adapters[4] as PrisaVioSubdivisionAdapter
        val performances = unscoredAdapter.data
            .flatMap { it.performances }
        // Takes the first three items: 5 performances give 3, 2 give 2 and 0 give an empty list.
        val list = performances.subList(0, if (performances.size > 2) 3 else performances.size)
        inQueueAdapter.submitList(list)
    }

    private fun bindJudgingList(state: PresentableJudgingList) {
        // Each block adds its adapter only when its slot is missing, then refreshes its contents.
        // The slots are 0 status, 1 last-scored title, 2 last-scored list, 3 judging title, 4
        // unscored subdivisions, 5 scored title and 6 scored list.
        if (concatAdapter.adapters.getOrNull(0) !is PrisaVioAllDoneAdapter) {
            concatAdapter.addAdapter(0, PrisaVioAllDoneAdapter {
                viewModel.openNextContestant()
            }.apply { setHasStableIds(true) })
        }
        val allDoneConcatAdapter = concatAdapter.adapters[0] as PrisaVioAllDoneAdapter
        allDoneConcatAdapter.setItems(state.buildStatusItems())

        // Slots 1, 3 and 5 hold the same adapter type, so these checks depend on the slots being
        // filled in order on the first bind.
        if (concatAdapter.adapters.getOrNull(1) !is PrisaVioTitleAdapter) {
            concatAdapter.addAdapter(
                1,
                PrisaVioTitleAdapter { viewModel.openNextApparatus() }.apply { setHasStableIds(true) })
        }
        val sectionTitleAdapter = concatAdapter.adapters[1] as PrisaVioTitleAdapter
        sectionTitleAdapter.setItems(state.buildLastScoredItems(requireContext()))

        if (concatAdapter.adapters.getOrNull(2) !is ScoredAdapter) {
            concatAdapter.addAdapter(
                2,
                ScoredAdapter(
                    { viewModel.submitDidNotStart(it.contestantSlotId) },
                    { viewModel.openEditScore(it.contestantSlotId) },
                    "last_scored",
                    lastScoredEnabled
                ).apply { setHasStableIds(true) })
        }
        (concatAdapter.adapters[2] as ScoredAdapter).apply {
            // Re-applied on each bind because lastScoredEnabled may have changed since the adapter
            // was built with its earlier value.
            updateHighlightLastScored(lastScoredEnabled)
            submitList(state.lastScoredState.performances)
        }

        if (concatAdapter.adapters.getOrNull(3) !is PrisaVioTitleAdapter) {
            concatAdapter.addAdapter(
                3,
                PrisaVioTitleAdapter { viewModel.openNextApparatus() }.apply { setHasStableIds(true) })
        }
        val judgingTitleAdapter = concatAdapter.adapters[3] as PrisaVioTitleAdapter
        judgingTitleAdapter.setItems(state.buildJudgingItems(requireContext()))

        if (concatAdapter.adapters.getOrNull(4) !is PrisaVioSubdivisionAdapter) {
            concatAdapter.addAdapter(
                4,
                PrisaVioSubdivisionAdapter(
                    { viewModel.openRotationOrdering(it.scheduleTurnusId, it.scheduleApparatusId, it.rotationIndex) },
                    { viewModel.openContestant(it.contestantSlotId) },
                    { viewModel.submitDidNotStart(it.contestantSlotId) }
                ).apply { setHasStableIds(true) })
        }
        (concatAdapter.adapters[4] as PrisaVioSubdivisionAdapter).apply {
            // Unscored groups grouped by turnus and rotation; updateInQueueGroups reads this
            // adapter's data.
            setItems(state.unscoredState.turnusesAndRotations)
        }

        if (concatAdapter.adapters.getOrNull(5) !is PrisaVioTitleAdapter) {
            concatAdapter.addAdapter(
                5,
                PrisaVioTitleAdapter { viewModel.openNextApparatus() }.apply { setHasStableIds(true) })
        }
        val scoredTitleAdapter = concatAdapter.adapters[5] as PrisaVioTitleAdapter
        scoredTitleAdapter.setItems(state.buildScoredItems(requireContext()))

        if (concatAdapter.adapters.getOrNull(6) !is ScoredAdapter) {
            concatAdapter.addAdapter(
                6,
                ScoredAdapter(
                    { viewModel.submitDidNotStart(it.contestantSlotId) },
                    { viewModel.openEditScore(it.contestantSlotId) },
                    "scored"
                ).apply { setHasStableIds(true) })
        }
        (concatAdapter.adapters[6] as ScoredAdapter).apply {
            submitList(state.scoredState.performances)
        }

        if (state.showAllDone && !scrolledToFirst) {
            // The scroll is deferred by 200 ms, so scrollListToTop re-checks the view because the
            // fragment may have lost it by then.
            binding.rvJudgingList.postDelayed({ scrollListToTop() }, 200)
        }

        // The empty-state layout is shown only when the state says no gymnasts were found.
        binding.noGymnastsInfoLayout.setVisible(state.showNoGymnastsFoundEmptyState)

        viewModel.showDnsSwipeTutorialIfNeeded()
    }

    private fun scrollListToTop() {
        // view is null after onDestroyView; when not RESUMED the flag stays false, so a later
        // all-done emission tries again.
        if (view != null && viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
            scrolledToFirst = true
            binding.rvJudgingList.scrollToPosition(0)
        }
    }

    private fun bindDeductionState(state: PresentableJudgingListRealtimeDeductionState) {
        deductionState = state

        // A safe cast on a nullable item; without a prepared menu the icon update is skipped and
        // only the stored state remains.
        val realtimeDeductionImageView = realtimeDeductionMenuItem?.actionView as ImageView?
        realtimeDeductionImageView?.apply {
            setImageResource(if (state.isEnabled) R.drawable.ic_realtime_deduction_on else R.drawable.ic_realtime_deduction_off)
            tintImage(R.color.primaryColor)
            // Taps on the action view toggle realtime deduction; onMenuItemSelected does not
            // handle this item.
            setOnClickListener(::onRealtimeDeductionClick)
        }
        // The toggle is hidden when the state reports it cannot be used.
        realtimeDeductionMenuItem?.setVisible(state.canUse)
    }

    private fun onRealtimeDeductionClick(view: View) {
        viewModel.toggleRealtime()
    }

    private fun applyToolbarState(state: PresentableJudgingListToolbarState) {
        bindDeductionState(state.realtimeDeductionState)
        // The title comes from state; setupToolbar blanks the action-bar title so the two do not
        // compete.
        binding.toolbarPerformanceList.title = state.title
    }

    private fun setupSearch() {
        binding.searchPerformanceList.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // A null text becomes an empty query, so clearing the box resets the filter; the
                // query is sent on every change.
                viewModel.setSearchQuery(newText.orEmpty())
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submit is consumed without action because filtering already happened on each
                // change.
                return true
            }
        })
    }

    private fun setupMenu() {
        // Tied to viewLifecycleOwner at RESUMED, so the menu is shown only while the view is
        // resumed and removed when the view is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_judging_and_watch, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return true
            }

            override fun onPrepareMenu(menu: Menu) {
                // The item is looked up on every prepare, so a recreated menu replaces the stale
                // reference.
                realtimeDeductionMenuItem = menu.findItem(R.id.realtimeDeduction)

                (realtimeDeductionMenuItem?.actionView as? ImageView)?.apply {
                    // 16 dp converted to pixels on every side enlarges the icon's touch area.
                    val padding = dpToPx(16f)
                    setPadding(padding, padding, padding, padding)
                }
                // Covers the case where toolbar state arrived before the menu existed.
                deductionState?.let { bindDeductionState(it) }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun setupToolbar() {
        // Binds up-navigation to the nav graph before the toolbar becomes the support action bar.
        binding.toolbarPerformanceList.setupWithNavController(findNavController())
        (requireActivity() as? BaseActivity)?.apply {
            setSupportActionBar(binding.toolbarPerformanceList)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_button)
            // Blanked so no default label shows before applyToolbarState sets the real title.
            supportActionBar?.title = ""
        }
    }
}
