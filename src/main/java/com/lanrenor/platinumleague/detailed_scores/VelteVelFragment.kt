/*
 * Shows the scores of a tournament's events in one scrolling list, under a collapsing app bar with
 * apparatus tags and a menu. Each event gets its own nested ConcatAdapter, kept in adaptersByEvent
 * by event id and placed inside the top-level concatAdapter. Five fixed rows come first in each
 * event: header, judge widget, results widget, all-around title and all-around list. After them
 * come three adapters per apparatus: title, scores and placeholder. The scores view model supplies
 * events, apparatus tags, the selected event and scroll targets. The activity-scoped competition
 * model supplies tournament navigation for the menu and titles, and external scroll requests.
 * onViewCreated must create the adapter before wiring the RecyclerView, and must start observing
 * last so that emissions find the binding and adapters ready.
 */
package com.lanrenor.platinumleague.detailed_scores

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

import app.judge.notifyResult
import app.judge.showError

import app.sydazo.SelectedEventAndContestant
import app.competition.CompetitionNavigation
import app.sydazo.CompetitionDetailViewModel
import app.veltevel.VelteVelUIData
import app.veltevel.MelviRioWidgetData
import app.veltevel.ScoresViewModel
import app.flow.asCFlow
import app.emptystate.EmptyMessageAdapter
import app.emptystate.InjectableFragment
import app.ui.binding.FragmentVelteVelBinding
import app.ui.results.ResultsAdapter

import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.detailed_scores.adapters.AllAroundAdapter
import com.lanrenor.platinumleague.detailed_scores.adapters.VelteVelAdapter
import com.lanrenor.platinumleague.detailed_scores.adapters.MelviRioWidgetAdapter
import com.lanrenor.platinumleague.event.EventNavigationActions
import com.lanrenor.platinumleague.event.adapters.EventHeaderAdapter
import com.lanrenor.platinumleague.event.adapters.TitleAdapter
import com.lanrenor.platinumleague.model.usercom_events.ShareLinkTappedEvent
import com.lanrenor.platinumleague.shared.feature.detailed_scores.Apparatus
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel
import com.lanrenor.utils.FirebaseDynamicLinksUtils
import com.lanrenor.utils.dpToPx
import com.google.android.material.appbar.AppBarLayout
import com.user.sdk.UserCom
import com.user.sdk.events.ScreenName

import kotlin.math.abs

import com.elevien.R

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Screen fragment whose analytics screen name is given twice: here by the annotation and again by
 * getScreenName, with the same text.
 */
@ScreenName(name = "Apparatus Scores List")
class VelteVelFragment : InjectableFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through a null-safe
     * call.
     */
    private var binding: FragmentVelteVelBinding? = null

    /**
     * Menu captured in onPrepareMenu so that later navigation updates can toggle items; it stays
     * null until the menu is prepared.
     */
    private var menu: Menu? = null

    /**
     * The factory reads eventId and tournamentId from the navigation arguments and passes them, in
     * that order, as the view model's parameters.
     */
    private val viewModel: ScoresViewModel by viewModel {
        val args = VelteVelFragmentArgs.fromBundle(requireArguments())

        ParametersHolder(mutableListOf(args.eventId, args.tournamentId))
    }

    /**
     * Scoped to the activity, so this model is shared with other screens of the same activity and
     * outlives this fragment.
     */
    private val sydaZo: CompetitionDetailViewModel by viewModel(
        ownerProducer = { requireActivity() }
    )

    /**
     * Root adapter for the list. In SHARED_STABLE_IDS mode, every child adapter added to it must
     * report stable ids.
     */
    private var concatAdapter: ConcatAdapter? = null

    /** The latest competition navigation from the shared competition model; null until it loads. */
    private var competitionNavigation: CompetitionNavigation? = null

    /**
     * One nested ConcatAdapter per event id, so that a new emission updates the existing rows
     * instead of rebuilding the whole list.
     */
    private val adaptersByEvent = hashMapOf<String, ConcatAdapter>()

    // Hides the collapsing title and collapses the apparatus tags once the app bar is fully scrolled away.
    private var offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        val isCollapsed = abs(verticalOffset) >= appBarLayout.totalScrollRange
        binding?.apply {
            velteVelCtl.isTitleEnabled = !isCollapsed
            apparatusTagsRv.updateVisibility(isCollapsed, 4)
        }
    }

    /**
     * Returns the same name as the class annotation.
     */
    override fun getScreenName(): String = "Apparatus Scores List"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVelteVelBinding.inflate(inflater, container, false)

        return binding?.root
    }

    /**
     * Detaches the listener and the tag strip's link to the list before the binding is dropped.
     * Clearing the adapters makes a recreated view build them afresh against the new RecyclerView.
     */
    override fun onDestroyView() {
        binding?.apply {
            apparatusTagsRv.currentRecyclerView = null
            detailedScoreAppBar.removeOnOffsetChangedListener(offsetListener)
        }
        binding = null
        menu = null
        concatAdapter = null
        adaptersByEvent.clear()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupRecyclerView, which hands concatAdapter to the list; otherwise the
        // list would get a null adapter.
        setupConcatAdapter()
        setupMenu()
        setupToolbar()
        setupRecyclerView()
        setListeners()
        // Called last so that collected values already find the binding, the menu provider and the
        // adapters in place.
        observeViewModel()
    }

    /**
     * ConcatAdapter throws when an adapter without stable ids is added in this mode, which is why
     * every child below calls setHasStableIds(true) before being added.
     */
    private fun setupConcatAdapter() {
        concatAdapter = ConcatAdapter(
            ConcatAdapter.Config.Builder()
                .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                .build()
        )
    }

    /**
     * Each emission stores the navigation, refreshes the menu and, when a tournament name exists,
     * puts it on the collapsing title.
     */
    private fun observeCompetitionNavigation() {
        subscribe(sydaZo.competitionNavigation) {
            competitionNavigation = it
            updateMenuItems(it)
            it?.tournamentName?.let { name -> binding?.velteVelCtl?.title = name }
        }
    }

    private fun observeViewModel() {
        observeCompetitionNavigation()
        collectFlow(viewModel.resultFlow) { isProgressVisible ->
            isProgressVisible.notifyResult(this@VelteVelFragment)
        }
        collectFlow(viewModel.errorFlow) { errorCode ->
            errorCode.showError(this@VelteVelFragment)
        }
        // A null list becomes empty, and updateEventAdapters then removes every event's adapters.
        subscribe(viewModel.velteVelObservable.asCFlow()) { events ->
            updateEventAdapters(events.orEmpty())
        }
        collectFlow(viewModel.apparatuses) { apparatusTags ->
            updateApparatusItems(apparatusTags)
        }
        collectFlow(viewModel.apparatusFlow()) { apparatus ->
            updateSelectedApparatus(apparatus)
        }
        // The toolbar shows the navigation entry of the event the view model has selected.
        collectFlow(viewModel.getNavigationEvents().asCFlow()) { events ->
            events?.find { it.id == viewModel.getSelectedEventId() }?.let { updateToolbarTitle(it) }
        }
        // The initially selected event is jumped to without animation; smooth scrolling is kept
        // for explicit requests.
        collectFlow(viewModel.scoresFlow()) { selectedEventId ->
            scrollToEvent(selectedEventId, smoothScroll = false)
        }
        collectFlow(sydaZo.selectedEventAndContestantFlow) { selectedScrollRequest ->
            handleScrollRequest(selectedScrollRequest)
        }
    }

    private fun setListeners() {
        binding?.apply {
            with(apparatusTagsRv) {
                onApparatusSelected = { apparatus ->
                    updateSelectedApparatus(apparatus)
                }
                // Whatever the tag strip reports as its first visible item is forwarded unchanged
                // to submitScore.
                firstViewItemListener = { viewModel.submitScore(it) }
            }
        }
    }

    /**
     * The provider is bound to the view lifecycle at RESUMED, so its items are added only while
     * the view is resumed and removed when the view is destroyed.
     */
    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_event, menu)
                // Share and schedule start hidden; updateMenuItems decides their visibility once
                // navigation is known.
                menu.findItem(R.id.action_share).isVisible = false
                menu.findItem(R.id.action_schedule).isVisible = false
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                R.id.action_search -> {
                    openSearch()
                    true
                }
                R.id.action_share -> {
                    shareCompetition()
                    true
                }
                R.id.action_schedule -> {
                    // The schedule opens for the tournament id held by the scores view model.
                    findNavController().navigate(
                        ScoresDirections.openSchedule(viewModel.getTournamentId())
                    )
                    true
                }
                else -> false
            }

            override fun onPrepareMenu(menu: Menu) {
                // The menu is kept so updateMenuItems has a target, and the latest navigation
                // is applied once a menu exists.
                this@VelteVelFragment.menu = menu
                updateMenuItems(competitionNavigation)
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Share stays visible while the grouped events flatten to at most one entry. For example,
     * [[a], [b]] gives 2 and hides it, and a null navigation gives 0 and shows it. Schedule shows
     * only when canSeeSchedule is true, and is hidden while the navigation is null.
     */
    private fun updateMenuItems(competitionNavigation: CompetitionNavigation?) {
        val competitions = competitionNavigation?.eventsGrouped.orEmpty()
            .flatten()
        menu?.apply {
            findItem(R.id.action_share).isVisible = competitions.size <= 1
            findItem(R.id.action_schedule).isVisible = competitionNavigation?.canSeeSchedule ?: false
        }
    }

    private fun setupToolbar() {
        binding?.apply {
            (requireActivity() as? BaseActivity)?.apply {
                setSupportActionBar(velteVelToolbar)

                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_button)
            }
            detailedScoreAppBar.addOnOffsetChangedListener(offsetListener)
        }
    }

    private fun setupRecyclerView() {
        binding?.apply {
            with(apparatusTagsRv) {
                currentRecyclerView = velteVelRv
            }
            velteVelRv.setAdapter(concatAdapter)
            (velteVelRv.itemAnimator as RecyclerView.ItemAnimator).changeDuration = 0L
        }
        // Starts the toolbar with an event whose fields are all empty, until the navigation events
        // arrive.
        updateToolbarTitle(CompetitionNavigation.Event("", "", "", "", null))
    }

    /**
     * More than two tags gets the smaller bottom margin. For example, three tags give 8dp and two
     * give 16dp.
     */
    private fun updateApparatusItems(items: List<Apparatus>) {
        binding?.apply {
            apparatusTagsRv.setItems(items)
            if (items.size > 2) {
                velteVelCtl.setExpandedTitleMarginBottom(dpToPx(8f))
            } else {
                velteVelCtl.setExpandedTitleMarginBottom(dpToPx(16f))
            }
        }
    }

    private fun updateEventAdapters(events: List<VelteVelUIData>) {
        val eventIds = events.map { it.eventId }.toSet()
        // The keys are copied into a list by filter before the loop, so removing entries from the
        // map while iterating does not fail.
        adaptersByEvent.keys.filter { it !in eventIds }.forEach { removedId ->
            adaptersByEvent.remove(removedId)?.let { concatAdapter?.removeAdapter(it) }
        }
        // Events that already have adapters are rebound where they stand and keep their position.
        // Only new events are inserted at their index in the emitted list. For example, after [A,
        // B, C] becomes [A, C], B's adapter is removed and A and C are updated in place.
        events.forEachIndexed { index, event ->
            val adapters = adaptersByEvent[event.eventId]
            if (adapters != null) {
                populateEventAdapters(adapters, event)
            } else {
                val eventAdapters = ConcatAdapter(
                    ConcatAdapter.Config.Builder()
                        .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                        .build()
                )
                adaptersByEvent[event.eventId] = eventAdapters
                concatAdapter?.addAdapter(index, eventAdapters)
                populateEventAdapters(eventAdapters, event)
            }
        }
    }

    // Layout per event: header, judge jury widget, results widget, all-around title, all-around list,
    // followed by a title, a scores list and an empty placeholder for every apparatus.
    private fun populateEventAdapters(adapters: ConcatAdapter, event: VelteVelUIData) {
        if (adapters.adapters.getOrNull(0) !is EventHeaderAdapter) {
            val headerAdapter = EventHeaderAdapter()
            headerAdapter.setHasStableIds(true)
            adapters.addAdapter(0, headerAdapter)
        }
        // Each fixed slot is first ensured by type and then rebound with the current event. A slot
        // holding the wrong type gets a new adapter inserted in front of it, which shifts the
        // later adapters back.
        val headerAdapter = (adapters.adapters[0] as EventHeaderAdapter)
        headerAdapter.setItems(listOf(event.eventHeaderData))
        if (adapters.adapters.getOrNull(1) !is MelviRioWidgetAdapter) {
            // The click handlers created here keep the event from the first bind; they use only
            // its id, which is the same on later binds.
            val melviRioAdapter = MelviRioWidgetAdapter {
                navigateToEventDetails(event.eventId)
            }
            melviRioAdapter.setHasStableIds(true)
            adapters.addAdapter(1, melviRioAdapter)
        }
        val melviRioAdapter = (adapters.adapters[1] as MelviRioWidgetAdapter)
        bindMelviRioWidget(melviRioAdapter, event)
        if (adapters.adapters.getOrNull(2) !is ResultsAdapter) {
            val alertAdapter = ResultsAdapter(
                onTeamClick = {
                    navigateToTeamResults(event.eventId)
                }
            )
            alertAdapter.setHasStableIds(true)
            adapters.addAdapter(2, alertAdapter)
        }
        val alertAdapter = (adapters.adapters[2] as ResultsAdapter)
        bindVelteVelWidget(alertAdapter, event)
        if (adapters.adapters.getOrNull(3) !is TitleAdapter) {
            val titleAdapter = TitleAdapter(dpToPx(16f))
            titleAdapter.setHasStableIds(true)
            titleAdapter.expandListener = { apparatus, isSelected ->
                viewModel.setEventExpanded(event.eventId, isSelected)
            }
            // This handler captures the event of its first bind. It is replaced on every
            // all-around bind below, so that it uses the current results.
            titleAdapter.editRankLinksListener = {
                navigateToAllAround(event.eventId, event.allAroundResults)
            }
            adapters.addAdapter(3, titleAdapter)
        }
        val titleAdapter = adapters.adapters[3] as TitleAdapter
        if (adapters.adapters.getOrNull(4) !is AllAroundAdapter) {
            val allAroundAdapter = AllAroundAdapter()
            allAroundAdapter.setHasStableIds(true)
            allAroundAdapter.onToggleListener = {
                viewModel.setEventExpanded(event.eventId, it)
            }
            adapters.addAdapter(4, allAroundAdapter)
        }
        val allAroundAdapter = adapters.adapters[4] as AllAroundAdapter

        // With no all-around results, the title and list are emptied, so both rows take no space
        // while the adapters keep their slots.
        if (event.allAroundResults.isNotEmpty()) {
            titleAdapter.setItems(
                listOf(
                    Apparatus(
                        id = "allAroundId",
                        name = getString(R.string.all_around),
                        canExpand = true,
                        isExpanded = event.isAllAroundExpanded,
                        canEditRank = event.canEditAllAroundRank
                    )
                )
            )
            titleAdapter.editRankLinksListener = {
                navigateToAllAround(event.eventId, event.allAroundResults)
            }
            allAroundAdapter.isShowAll = event.isAllAroundExpanded
            allAroundAdapter.submitList(event.allAroundResults)
        } else {
            titleAdapter.setItems(emptyList())
            allAroundAdapter.submitList(emptyList())
        }

        val scores = event.apparatusTracks
        // Five fixed adapters plus three per apparatus. For example, two apparatus need 11
        // adapters.
        val scoresSize = scores.size * 3 + 5
        if (adapters.adapters.size > scoresSize) {
            // This evaluates to scoresSize. With 14 adapters and a target of 11, indices 13, 12
            // and 11 are removed, from the end backwards, so the indices still to be removed stay
            // valid.
            val firstRemovedIndex = adapters.adapters.size - (adapters.adapters.size - scoresSize)
            for (index in (adapters.adapters.size - 1) downTo firstRemovedIndex) {
                adapters.removeAdapter(adapters.adapters[index])
            }
        }
        scores.forEachIndexed { sectionIndex, section ->
            val secondScoresSize = adapters.adapters.size
            // The count needed to include this section's triple. For example, sectionIndex 1 needs
            // 11; if only 8 exist, a title, scores and placeholder are appended at indices 8, 9
            // and 10.
            val scoresSize = (sectionIndex + 1) * 3 + 5
            if (secondScoresSize < scoresSize) {
                val dividerAdapter = TitleAdapter(dpToPx(12f))
                dividerAdapter.setHasStableIds(true)
                adapters.addAdapter(dividerAdapter)

                val scoresAdapter = VelteVelAdapter {
                    navigateToContestant(event.eventId, it)
                }
                scoresAdapter.setHasStableIds(true)
                adapters.addAdapter(scoresAdapter)

                val placeholderAdapter =
                    EmptyMessageAdapter(getString(R.string.no_gymnasts_added_yet))
                placeholderAdapter.setHasStableIds(true)
                adapters.addAdapter(placeholderAdapter)
            }
            // The placeholder shows a single row only when the section has no contestant slots.
            val placeholderVisible = section.contestantSlots.isEmpty()
            repeat(3) { sectionItemIndex ->
                val sectionAdapter = adapters.adapters[sectionIndex * 3 + sectionItemIndex + 5]
                when (sectionAdapter) {
                    is TitleAdapter -> {
                        sectionAdapter.setItems(
                            listOf(
                                Apparatus(
                                    id = section.apparatusTrackId,
                                    name = section.apparatusName,
                                    canEditRank = section.canUpdateContestantSlotRankings
                                )
                            )
                        )
                        // Reassigned on every bind, so the edit-rank screen receives the section's
                        // current contestant slots.
                        sectionAdapter.editRankLinksListener = {
                            navigateToVelteVel(
                                section.apparatusName,
                                section.apparatusTrackId,
                                section.contestantSlots
                            )
                        }
                    }
                    is VelteVelAdapter -> {
                        sectionAdapter.submitList(section.contestantSlots)
                    }
                    is EmptyMessageAdapter -> {
                        sectionAdapter.setItems(
                            when (placeholderVisible) {
                                // A one-element list of Unit makes the placeholder draw its single
                                // message row.
                                true -> listOf(Unit)
                                else -> emptyList()
                            }
                        )
                    }
                }
            }
        }
    }

    private fun bindMelviRioWidget(
        adapter: MelviRioWidgetAdapter,
        event: VelteVelUIData
    ) {
        // The judge widget appears only when at least one judge slot is assigned; otherwise its
        // slot holds no rows.
        when (event.numberOfJudgeSlotsAssigned > 0) {
            true -> adapter.setItems(
                listOf(
                    MelviRioWidgetData(
                        event.eventId,
                        event.numberOfJudgeSlotsAssigned
                    )
                )
            )

            else -> adapter.setItems(emptyList())
        }
    }

    private fun bindVelteVelWidget(
        adapter: ResultsAdapter,
        event: VelteVelUIData
    ) {
        // Only the team-results visibility is taken from the event.
        adapter.populateResults(false, event.canSeeTeamResults)
    }

    private fun updateSelectedApparatus(apparatus: Apparatus?) {
        binding?.apply {
            // The position index is looked up only for a non-null apparatus; a null selection
            // passes null for both arguments.
            apparatusTagsRv?.scrollToApparatus(
                apparatus,
                apparatus?.let(viewModel::getApparatusIndex)
            )
        }
    }

    private fun updateToolbarTitle(event: CompetitionNavigation.Event) {
        binding?.apply {
            velteVelToolbar.title = event.navigationTitle
            velteVelToolbar.subtitle = event.subtitle
            // The collapsing title prefers the tournament name and falls back to the event's
            // navigation title while the navigation is still unknown.
            velteVelCtl.title = competitionNavigation?.tournamentName ?: event.navigationTitle
        }
    }

    private fun scrollToEvent(eventId: String, smoothScroll: Boolean) {
        binding?.apply {
            // The app bar is collapsed before scrolling, and the target position comes from the
            // view model.
            detailedScoreAppBar.setExpanded(false)
            when (smoothScroll) {
                true -> velteVelRv.smoothScrollTo(
                    viewModel.getEventPosition(eventId),
                    true
                )

                else -> velteVelRv.scrollToPosition(viewModel.getEventPosition(eventId))
            }
        }
    }

    /**
     * Always scrolls smoothly, to the position the view model reports for this contestant within
     * the event.
     */
    private fun scrollToContestant(eventId: String, contestantId: String) {
        binding?.apply {
            detailedScoreAppBar.setExpanded(false)
            velteVelRv.smoothScrollTo(
                viewModel.getContestantPosition(eventId, contestantId),
                true
            )
        }
    }

    private fun navigateToSearch(tournamentId: String) {
        findNavController().navigate(
            EventNavigationActions.openQuaneBex(tournamentId)
        )
    }

    private fun navigateToTeamResults(eventId: String) {
        findNavController().navigate(
            ScoresDirections.openTeamResults(eventId)
        )
    }

    private fun openSearch() {
        navigateToSearch(viewModel.getTournamentId())
    }

    /**
     * The numeric slot and contestant ids are turned into strings for the navigation arguments.
     */
    private fun navigateToContestant(eventId: String, contestant: VelteVel.ContestantSlot) {
        findNavController().navigate(
            ScoresDirections.openPerformanceSingle(
                contestant.contestantSlotId.toString(),
                viewModel.getTournamentId(),
                eventId,
                contestant.contestantId.toString(),
                contestant.apparatusName
            )
        )
    }

    private fun navigateToEventDetails(eventId: String) {
        findNavController().navigate(
            ScoresDirections.openMelviRio(
                eventId,
                viewModel.getTournamentId()
            )
        )
    }

    /**
     * The list is converted to an array to pass as a navigation argument, and navigateToVelteVel
     * below does the same.
     */
    private fun navigateToAllAround(eventId: String, contestants: List<VelteVel.AllAroundItem>) {
        findNavController().navigate(
            ScoresDirections.openEditAllAroundRank(
                eventId,
                contestants.toTypedArray()
            )
        )
    }

    private fun navigateToVelteVel(
        apparatusName: String,
        apparatusId: String,
        contestants: List<VelteVel.ContestantSlot>
    ) {
        findNavController().navigate(
            ScoresDirections.openEditIndividualRank(
                apparatusId,
                apparatusName,
                contestants.toTypedArray()
            )
        )
    }

    private fun handleScrollRequest(selectedRequest: SelectedEventAndContestant) {
        // The contestant takes precedence over the event. A request without an event id does nothing.
        when {
            // The event is selected in the view model before scrolling, so that the model's
            // selection matches the scroll target.
            selectedRequest.contestantSlotId != null && selectedRequest.eventId != null -> {
                viewModel.selectEvent(selectedRequest.eventId.orEmpty())
                scrollToContestant(selectedRequest.eventId!!, selectedRequest.contestantSlotId!!)
            }
            selectedRequest.eventId != null -> {
                viewModel.selectEvent(selectedRequest.eventId.orEmpty())
                scrollToEvent(selectedRequest.eventId!!, smoothScroll = true)
            }
        }
    }

    private fun shareCompetition() {
        // Sharing does nothing until the navigation has loaded. A missing audience code is passed
        // as an empty string.
        val item = competitionNavigation ?: return

        FirebaseDynamicLinksUtils.shareAudienceInviteLink(
            requireContext(),
            item.audienceCode.orEmpty(),
            getString(
                R.string.invite_watch_competition_s,
                item.tournamentName
            )
        )
        // After the share sheet is requested, an analytics event records the tournament name and
        // id.
        UserCom.getInstance().sendEvent(ShareLinkTappedEvent(item.tournamentName, item.tournamentId))
    }

    companion object
}
