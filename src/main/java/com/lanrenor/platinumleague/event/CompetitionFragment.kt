/*
 * Shows one competition as a collapsing header above a single list that can play videos. The list
 * is built from a root ConcatAdapter that holds one nested ConcatAdapter per event, and each
 * nested adapter holds a header followed by apparatus, jury and contestant adapters for every
 * apparatus. onViewCreated creates the root adapter, menu, list and listeners, then subscribes to
 * CompetitionDetailViewModel flows whose emissions rebuild the empty state, tags, toolbar,
 * adapters and menu. Actions from the view models become navigation, sharing, URL opening or a
 * fullscreen video launch. Mute and video state live in the activity-scoped
 * CompetitionVideosViewModel, and turning a landscape device sideways while a video plays opens
 * the fullscreen player at the current position.
 */
package com.lanrenor.platinumleague.event

import android.content.Intent
import android.content.res.Configuration
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.ConcatAdapter
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.event.adapters.CompetitionApparatusAdapter
import com.lanrenor.platinumleague.event.adapters.CompetitionHeaderAdapter
import com.lanrenor.platinumleague.event.adapters.ContestantsAdapter
import com.lanrenor.platinumleague.event.adapters.JuryAdapter
import com.lanrenor.platinumleague.model.usercom_events.ShareLinkTappedEvent
import com.lanrenor.platinumleague.shared.core.LoadState
import com.lanrenor.platinumleague.shared.feature.competition.competition.CompetitionAction
import com.lanrenor.platinumleague.shared.feature.competition.competition.CompetitionListItem
import com.lanrenor.platinumleague.shared.feature.detailed_scores.Apparatus
import com.lanrenor.platinumleague.melmenia.MelmeNiaActivity
import com.lanrenor.utils.FirebaseDynamicLinksUtils
import com.lanrenor.utils.dpToPx
import com.lanrenor.utils.gone
import com.lanrenor.utils.visible
import com.lanrenor.utils.visibleIf
import com.elevien.R
import com.google.android.material.appbar.AppBarLayout
import com.user.sdk.UserCom
import com.user.sdk.events.ScreenName
import app.ui.binding.CompetitionBinding2
import app.competition.CompetitionNavigation
import app.competition2.HiltCompetitionFragment
import app.competition2.CompetitionFragmentArgs
import app.ui.refreshContestants
import app.ui.resetContestants
import app.ui.setContestantsMuted
import app.ui.DateFormatter
import app.ui.DateTextFormatter
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.performance3.MelmeNiaModel
import app.sydazo.CompetitionDetailViewModel
import app.sydazo.CompetitionListViewModel
import app.sydazo.PresentableApparatusTag
import app.sydazo.PresentableCompetitionToolbarState
import app.sydazo.PresentableContestant
import app.sydazo.PresentableEmptyState
import app.sydazo.PresentableEvent
import app.sydazo.PresentableEventApparatus
import app.sydazo.PresentableEventHeader
import app.sydazo.PresentableMelviRio
import app.sydazo.PresentableEventList
import app.sydazo.SelectedEventAndContestant
import app.common.util.BaseBottomSheetFragment
import app.performance.PerformanceSinglePresenter
import kotlin.math.abs

/**
 * Receives contestant callbacks from ContestantsAdapter and bottom-sheet dismissal through
 * ParentListener. Every callback that touches views goes through binding?.let, so it does nothing
 * once the view is destroyed.
 */
@ScreenName(name = "Competition")
class CompetitionFragment : HiltCompetitionFragment(),
    ContestantsAdapter.ContestantsListener, BaseBottomSheetFragment.ParentListener {

    companion object {}

    /**
     * lateinit and read in setupRecyclerView, so it must be assigned before onViewCreated runs, or
     * the read throws UninitializedPropertyAccessException.
     */
    lateinit var videoCacheServer: PerformanceSinglePresenter

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: CompetitionBinding2? = null
    private val navArgs by navArgs<CompetitionFragmentArgs>()
    private lateinit var melmeNiaData: MelmeNiaModel
    /**
     * Set by onPrepareMenu and cleared in onDestroyView; updateMenuItems skips the menu while it
     * is null.
     */
    private var menu: Menu? = null
    /**
     * Last emitted navigation state, kept so onPrepareMenu can apply it when the menu appears
     * after the data.
     */
    private var competitionNavigation: CompetitionNavigation? = null
    /**
     * Written by offsetChangedListener and read by onCompetitionState to decide whether the tags
     * row may show.
     */
    private var appBarCollapsed: Boolean = false
    /**
     * A new listener is created on every onResume, and it is disabled in onPause and before a
     * fullscreen launch.
     */
    private var orientationListener: OrientationEventListener? = null
    /**
     * Root adapter of the list. It is recreated in onViewCreated and dropped in onDestroyView
     * together with the nested adapters it holds.
     */
    private var concatAdapter: ConcatAdapter? = null
    /**
     * Scoped to the activity through ownerProducer, so its state outlives this view.
     */
    private val viewModel by viewModel<CompetitionDetailViewModel>(ownerProducer = { requireActivity() })
    private val videosViewModel by activityViewModel<CompetitionVideosViewModel>()
    /**
     * Fragment-scoped and built with the event and tournament ids from the navigation arguments.
     */
    private val manageViewModel by viewModel<CompetitionListViewModel> {
        parametersOf(navArgs.eventId, navArgs.tournamentId)
    }
    /**
     * Maps an event id to its nested ConcatAdapter inside concatAdapter, so a new result list
     * updates existing events in place instead of rebuilding them.
     */
    private val concatAdaptersById = HashMap<String, ConcatAdapter>()

    /**
     * melmeNiaData is lateinit and read only at launch, so both launch sites assign it
     * first. The result callback seeks the returned contestant video to where fullscreen playback
     * stopped, and does nothing once the view is gone.
     */
    private val melmeNia = MelmeNiaActivity.registerForResult(
        this,
        { melmeNiaData },
        { contestantSlotId: String, videoPosition: Long ->
            binding?.let {
                it.eventResultListRv.saveVideoPosition(videoPosition, contestantSlotId)
            }
        }
    )
    /**
     * verticalOffset runs from 0 when expanded to minus totalScrollRange when collapsed. With a
     * range of 300 px, an offset of -300 counts as collapsed and -120 does not. The collapsed
     * state hides the collapsing title and is passed to the tags row.
     */
    private val offsetChangedListener =
        AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            appBarCollapsed = abs(verticalOffset) >= appBarLayout.totalScrollRange
            binding?.let {
                it.eventResultListCtl.isTitleEnabled = !appBarCollapsed
                it.apparatusTagsRv.updateVisibility(appBarCollapsed, 4)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the fragment attaches the returned root itself.
        binding = CompetitionBinding2.inflate(inflater, null, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Player release, tag-row unlinking and listener removal all need the binding, so they run
        // before it is cleared.
        binding?.let {
            it.eventResultListRv.releasePlayer()
            it.apparatusTagsRv.currentRecyclerView = null
            it.eventResultListAppbar.removeOnOffsetChangedListener(offsetChangedListener)
        }
        binding = null
        concatAdapter = null
        // The nested adapters belonged to the old root adapter. Clearing the map makes the next
        // view rebuild every event into its new root adapter.
        concatAdaptersById.clear()
        menu = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Pauses the list video and resets the contestant cells; onResume refreshes them again.
        binding?.eventResultListRv?.pauseAndDetach()
        concatAdapter?.let { it.resetContestants() }
        // Stops the listener so that no fullscreen launch starts while the fragment is paused.
        orientationListener?.disable()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        concatAdapter?.let { it.refreshContestants() }
        // Marks the screen visible and clears the loading state that onJuryClicked sets before it
        // navigates away.
        videosViewModel.setScreenVisible(true)
        setLoadingState(false)
        // A fresh listener is made on each resume. It reacts only while the current configuration
        // is landscape and passes the raw sensor angle on.
        orientationListener = object : OrientationEventListener(requireActivity(), SensorManager.SENSOR_DELAY_UI) {
            override fun onOrientationChanged(orientation: Int) {
                this@CompetitionFragment.context?.let {
                    if (it.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        handleOrientationChange(orientation)
                    }
                }
            }
        }.also { it.enable() }
    }

    override fun onResumed() {
        // Resumes playback of the list's video player.
        binding?.eventResultListRv?.resumePlayback()
    }

    /**
     * Order matters here. The root adapter must exist before setupRecyclerView attaches it, and
     * the view models are observed last so that emissions find the list, menu and listeners
     * already in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createConcatAdapter()
        setupMenu()
        setupRecyclerView()
        setupListeners()
        observeViewModel()
    }

    private fun createConcatAdapter() {
        // SHARED_STABLE_IDS shares item ids across all child adapters, and ConcatAdapter rejects a
        // child without stable ids in this mode. For that reason every child added later calls
        // setHasStableIds(true).
        concatAdapter = ConcatAdapter(
            ConcatAdapter.Config.Builder()
                .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                .build()
        )
    }

    private fun observeViewModel() {
        observeCompetitionNavigation()
        // The progress bar is visible only while the result flow is in LoadState.Loading.
        viewModel.resultFlow.collectFlow {
            binding?.eventProgressBar?.isVisible = it is LoadState.Loading
        }
        viewModel.emptyState.collectFlow(::onCompetitionState)
        viewModel.apparatusTags.collectFlow(::updateApparatusTags)
        viewModel.toolbarState.collectFlow(::updateHeader)
        viewModel.competition.collectFlow(::onResultsState)
        // Each scroll request collapses the app bar before scrolling, through scrollToItem.
        viewModel.scrollToPositionFlow.collectFlow {
            scrollToItem(it.position)
        }
        viewModel.actionFlow.collectFlow(::handleAction)
        viewModel.selectedEventAndContestantFlow.collectFlow(::onContestantNavigation)
        // isMuted is LiveData observed with the view lifecycle. Each change is pushed to all
        // contestant adapters and to the list player.
        videosViewModel.isMuted.observe(viewLifecycleOwner) {
            setMuted(it)
        }
        // Only OpenUrl is handled from the management view model; any other action it emits is
        // ignored here.
        manageViewModel.actionFlow.collectFlow {
            if (it is CompetitionAction.OpenUrl) {
                openUrl(it.url)
            }
        }
    }

    private fun observeCompetitionNavigation() {
        // Each navigation state is cached for onPrepareMenu and applied to the current menu if one
        // exists.
        viewModel.competitionNavigation.collectFlow {
            competitionNavigation = it
            updateMenuItems(it)
        }
    }

    private fun setupListeners() {
        binding?.let {
            // Tapping a tag selects that apparatus in the view model.
            it.apparatusTagsRv.onApparatusSelected = { apparatusTagItem ->
                viewModel.selectApparatus(apparatusTagItem.id)
            }
            // Reports the item at the top of the list to the view model, mapped to the matching
            // CompetitionListItem. Any other item type is ignored.
            it.apparatusTagsRv.firstViewItemListener = { listItem ->
                when (listItem) {
                    is PresentableContestant -> {
                        viewModel.selectCompetition(
                            CompetitionListItem.Contestant(
                                apparatusTrackId = listItem.apparatusTrackId,
                                eventId = listItem.eventId
                            )
                        )
                    }
                    is PresentableEventHeader -> {
                        viewModel.selectCompetition(
                            CompetitionListItem.EventHeader(
                                eventId = listItem.eventId
                            )
                        )
                    }
                    is PresentableEventApparatus -> {
                        viewModel.selectCompetition(
                            CompetitionListItem.Apparatus(
                                eventId = listItem.eventId,
                                apparatusTrackId = listItem.apparatusTrackId
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * A contestant slot id takes priority. With a contestant id set, the event and contestant are
     * selected together; with only an event id, just the event is selected; with neither, nothing
     * happens.
     */
    private fun onContestantNavigation(item: SelectedEventAndContestant) {
        if (item.contestantSlotId != null) {
            viewModel.selectEventWithContestant(
                item.eventId ?: "",
                item.contestantSlotId ?: ""
            )
        } else if (item.eventId != null) {
            viewModel.selectEvent(
                item.eventId ?: ""
            )
        }
    }

    /**
     * Applies the empty-state flags to the whole screen. The list and divider show only when there
     * is no empty state, and the tags row additionally needs the app bar to be collapsed.
     */
    private fun onCompetitionState(state: PresentableEmptyState) {
        binding?.let {

            it.apparatusTagsRv.updateVisibility(appBarCollapsed && !state.showEmptyState)
            it.eventResultListAppbarDivider.isVisible = !state.showEmptyState
            it.eventResultListRv.isVisible = !state.showEmptyState
            it.emptyStateFullContainer.isVisible = state.showEmptyState

            it.applicationsStillOpenTextView.isVisible = state.showApplicationsOpen
            it.noProgramOrCategoriesTextView.isVisible = state.showEmptyStateNoProgramOrCategories
            it.noGymnastsTextView.isVisible = state.showEmptyStateNoContestants
            it.noJudgesTextView.isVisible = state.showEmptyStateNoJudges
            it.manageCompetition.isVisible = state.showEmptyStateManage
            it.registrationsHeader.visibleIf(state.showApplicationsButton)
            // Exactly one of Apply and Review shows, chosen by userHasApplications, and both open
            // the same authenticated registrations URL.
            it.registrationsApplyBtn.visibleIf(!state.userHasApplications)
            it.registrationsReviewBtn.visibleIf(state.userHasApplications)

            // The closing label needs both a date and a time. They are joined with a T between
            // them into one string for formatting, and the label is hidden if either one is
            // missing.
            if (state.applicationsCloseAtDate != null && state.applicationsCloseAtTime != null) {
                it.registrationsOpenUntilLbl.text =
                    it.root.context.getString(R.string.until_date_time,
                        DateFormatter.formatDateTimeLocalized(
                            it.root.context,
                            "${state.applicationsCloseAtDate}T${state.applicationsCloseAtTime}",
                            true,
                            false
                        ))
                it.registrationsOpenUntilLbl.visible()
            } else {
                it.registrationsOpenUntilLbl.gone()
            }

            // The click listeners are set again on every emission, so they use the URL from the
            // latest state.
            it.registrationsApplyBtn.setOnClickListener {
                manageViewModel.authenticateRegistrationsUrl(state.applicationButtonUrl)
            }

            it.registrationsReviewBtn.setOnClickListener {
                manageViewModel.authenticateRegistrationsUrl(state.applicationButtonUrl)
            }
        }
        // A positive number of seconds shows the countdown. Zero or less hides the countdown and
        // shows the will-start text instead.
        if (state.secondsUntilStart > 0) {
            showCountdown(state.secondsUntilStart)
        } else {
            binding?.let {
                it.scheduledStartIn.gone()
                it.schedulesStartInTextView.gone()
                it.competitionWillStart.visible()
            }
        }
        binding?.manageCompetition?.setOnClickListener {
            viewModel.openManageCompetition()
        }
    }

    /**
     * Maps each view model action to its effect. Navigation uses the fragment's NavController, so
     * the fragment must be attached.
     */
    private fun handleAction(action: CompetitionAction) {
        when (action) {
            is CompetitionAction.OpenContestantPerformance -> {
                findNavController().navigate(
                    EventNavigationActions.openPerformanceSingle(
                        action.contestantSlotId,
                        action.tournamentId,
                        action.eventId,
                        action.userId,
                        action.apparatusName
                    )
                )
            }
            is CompetitionAction.OpenMelviRio -> {
                findNavController().navigate(
                    EventNavigationActions.openMelviRio(
                        action.eventId,
                        action.tournamentId,
                        action.apparatusTrackId
                    )
                )
            }
            is CompetitionAction.ShareCompetition -> {
                // Shares the invite link first, then sends an analytics event that records the tap
                // with the tournament name and id.
                FirebaseDynamicLinksUtils.shareAudienceInviteLink(
                    requireContext(),
                    action.audienceCode,
                    getString(R.string.invite_watch_competition_s, action.tournamentName)
                )
                UserCom.getInstance().sendEvent(ShareLinkTappedEvent(action.tournamentName, action.tournamentId))
            }
            is CompetitionAction.ManageCompetition -> {
                (activity as? CompetitionActivity)?.selectManageTab()
            }
            is CompetitionAction.OpenFullscreenVideo -> {
                // A button-started fullscreen launch goes through playVideo, which also stops the
                // orientation listener.
                playVideo(action.posterImageUrl, action.contestantSlotId, action.videoUrl)
            }

            is CompetitionAction.OpenSchedule -> {
                findNavController().navigate(
                    EventNavigationActions.openSchedule(
                        viewModel.tournamentId
                    )
                )
            }
            is CompetitionAction.OpenUrl -> openUrl(action.url)
        }
    }

    /**
     * Called only while the configuration is landscape. An angle in 70..110 or 250..290 launches
     * fullscreen for the contestant currently playing. refreshing then blocks further launches
     * until the angle returns to 0..45 or 325..360, which clears it. For example, 95 launches with
     * screen orientation 8, 270 launches with 0, and 150 changes nothing. OrientationEventListener
     * reports -1 when the device lies flat, which falls in no range.
     */
    private fun handleOrientationChange(orientation: Int) {
        val isPortrait = orientation in 0..45 || orientation in 325..360
        // 70..110 selects 8 and every other angle selects 0. The value is passed on unchanged in
        // MelmeNiaModel.
        val screenOrientation = if (orientation in 70..110) 8 else 0
        // Angles around 90 or 270 degrees mean the device is held sideways
        if ((orientation in 70..110 || orientation in 250..290) && !videosViewModel.refreshing) {
            binding?.let {
                val contestant = it.eventResultListRv.getPlayingViewHolder()?.contestant
                // No launch happens when no view holder is playing, and refreshing stays
                // unchanged.
                if (contestant != null) {
                    // Set before the launch so that later angles in the same sideways range do not
                    // launch again.
                    videosViewModel.refreshing = true
                    melmeNiaData = MelmeNiaModel(
                        contestant.contestantSlot.posterImageUrl,
                        contestant.contestantSlot.contestantSlotId,
                        contestant.contestantSlot.videoUrl,
                        it.eventResultListRv.getVideoCurrentPosition(),
                        screenOrientation
                    )
                    melmeNia.launch(Unit)
                }
            }
        } else if (isPortrait) {
            videosViewModel.refreshing = false
        }
    }

    /**
     * The intent is started only for network URLs; any other URL is ignored without error.
     */
    private fun openUrl(url: String) {
        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
        if (URLUtil.isNetworkUrl(url)) {
            startActivity(intent)
        }
    }

    private fun playVideo(posterImageUrl: String, contestantSlotId: String, videoUrl: String) {
        // Disabling the listener keeps the sensor from launching a second fullscreen, and onResume
        // creates a new listener later.
        orientationListener?.disable()
        videosViewModel.refreshing = true
        // Falls back to 0 when the view is gone, so playback starts from the beginning.
        val videoPosition = binding?.eventResultListRv?.getVideoCurrentPosition() ?: 0L
        // A button-started launch always passes orientation 0.
        melmeNiaData = MelmeNiaModel(posterImageUrl, contestantSlotId, videoUrl, videoPosition, 0)
        melmeNia.launch(Unit)
    }

    private fun onJuryClicked(jury: PresentableMelviRio) {
        // The loading state stays set until onResume clears it.
        setLoadingState(true)
        viewModel.openMelviRio(jury.apparatusTrackId)
    }

    private fun openSearch() {
        navigateToSearch(viewModel.tournamentId)
    }

    private fun scrollToItem(position: Int) {
        binding?.let {
            it.eventResultListAppbar.setExpanded(false)
            it.eventResultListRv.smoothScrollTo(position, true)
        }
    }

    /**
     * Returns the same name as the ScreenName annotation on the class.
     */
    override fun getScreenName(): String {
        return "Competition"
    }

    private fun updateHeader(state: PresentableCompetitionToolbarState) {
        binding?.let {
            it.eventToolbar.title = state.eventTitle
            it.eventToolbar.subtitle = state.eventSubtitle
            it.eventResultListCtl.title = state.tournamentTitle
        }
    }

    private fun setMuted(value: Boolean) {
        concatAdapter?.let {
            it.setContestantsMuted(value)
        }
        binding?.eventResultListRv?.setIsMuted(value)
    }

    /**
     * Share shows only when the grouped events hold at most one event in total. For example,
     * groups [[a], [b]] flatten to two events and hide it, while [[a]] shows it. Schedule follows
     * canSeeSchedule. Nothing changes until onPrepareMenu has stored a menu.
     */
    private fun updateMenuItems(competition: CompetitionNavigation) {
        val allContests = competition.eventsGrouped.flatten()
        val shouldHideShare = allContests.toList().size > 1

        menu?.let {
            it.findItem(R.id.action_share).isVisible = !shouldHideShare
            it.findItem(R.id.action_schedule).isVisible = competition.canSeeSchedule
        }
    }

    /**
     * Keeps the nested adapter's children laid out as one header at index 0, then three per
     * apparatus, so apparatus i owns indexes 3i+1 to 3i+3. Only PresentableEventApparatus entries
     * count.
     */
    private fun setOneEventResultList(adapter: ConcatAdapter, event: PresentableEvent) {
        val apparatuses = event.apparatuses.filterIsInstance<PresentableEventApparatus>()
        // The header is added only when index 0 holds no CompetitionHeaderAdapter, so repeated
        // calls reuse it.
        if (adapter.adapters.getOrNull(0) !is CompetitionHeaderAdapter) {
            val headerAdapter = CompetitionHeaderAdapter(
                { url -> manageViewModel.authenticateRegistrationsUrl(url) },
                { manageViewModel.authenticateSettingsUrl() },
                { viewModel.setApplicationOpenMessageClosedForTournament() }
            )
            // Stable ids are enabled before addAdapter, because RecyclerView rejects
            // setHasStableIds on an adapter that already has observers.
            headerAdapter.setHasStableIds(true)
            adapter.addAdapter(0, headerAdapter)
        }
        (adapter.adapters[0] as CompetitionHeaderAdapter).submitList(listOf(event.eventHeaderData))
        // Besides the header, every apparatus has three child adapters: apparatus, jury and contestants
        if (adapter.adapters.size > apparatuses.size * 3 + 1) {
            // Trims extra children from the end. With ten children and two apparatuses the limit
            // is 7 and the surplus is 3, so indexes 9, 8 and 7 are removed in that order, and each
            // removal takes the current last child.
            val surplus = adapter.adapters.size - apparatuses.size * 3 - 1
            for (index in adapter.adapters.size - 1 downTo adapter.adapters.size - surplus) {
                adapter.removeAdapter(adapter.adapters[index])
            }
        }
        apparatuses.forEachIndexed { index, apparatus ->
            if (adapter.adapters.size < (index + 1) * 3 + 1) {
                // A triple is added only when the list is too short for this apparatus index. For
                // example, index 1 needs at least 7 children, so a list of 4 gets three more.
                val apparatusAdapter = CompetitionApparatusAdapter()
                apparatusAdapter.setHasStableIds(true)
                adapter.addAdapter(apparatusAdapter)
                val juryAdapter = JuryAdapter { onJuryClicked(it) }
                juryAdapter.setHasStableIds(true)
                adapter.addAdapter(juryAdapter)
                val contestantsAdapter = ContestantsAdapter(this, true)
                contestantsAdapter.setHasStableIds(true)
                // New contestant adapters start with the current mute state, or false if none is
                // set yet.
                contestantsAdapter.setAllMuted(videosViewModel.isMuted.value ?: false)
                adapter.addAdapter(contestantsAdapter)
            }
            for (offset in 0 until 3) {
                // The child type decides the data: the apparatus row, its jury row, or its
                // contestants together with a flag for an empty list.
                when (val child = adapter.adapters[index * 3 + offset + 1]) {
                    is CompetitionApparatusAdapter -> child.submitList(listOf(apparatus))
                    is JuryAdapter -> child.submitList(listOf(apparatus.melviRio))
                    is ContestantsAdapter -> child.submitContestants(
                        apparatus.contestants,
                        apparatus.contestants.isEmpty()
                    )
                }
            }
        }
    }

    /**
     * Removes nested adapters for events no longer in the list, updates those still present, and
     * inserts new ones at their position in the list. Existing nested adapters keep their place:
     * with [A, B] shown and [A, C, B] arriving, C is inserted at index 1 between them.
     */
    private fun onResultsState(results: PresentableEventList) {
        val eventIds = results.events.map { it.eventId }.toSet()
        concatAdaptersById.keys.filter { it !in eventIds }.forEach { id ->
            concatAdaptersById.remove(id)?.let { concatAdapter?.removeAdapter(it) }
        }
        results.events.forEachIndexed { index, event ->
            concatAdaptersById[event.eventId]?.let {
                setOneEventResultList(it, event)
            } ?: run {
                val eventAdapter = ConcatAdapter(
                    ConcatAdapter.Config.Builder()
                        .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                        .build()
                )
                // Registered in the map before it is filled, so the next emission updates it in
                // place.
                concatAdaptersById[event.eventId] = eventAdapter
                concatAdapter?.addAdapter(index, eventAdapter)
                setOneEventResultList(eventAdapter, event)
            }
        }
    }

    /**
     * Tied to viewLifecycleOwner, so the provider is removed with the view and added again for the
     * next one.
     */
    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                // The menu is kept so updateMenuItems can toggle items, and the latest competition
                // is applied once a menu exists.
                this@CompetitionFragment.menu = menu
                competitionNavigation?.let { updateMenuItems(it) }
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_event, menu)
                // Share and Schedule start hidden until a navigation state arrives.
                menu.findItem(R.id.action_share).isVisible = false
                menu.findItem(R.id.action_schedule).isVisible = false
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == R.id.action_search) {
                    openSearch()
                } else if (menuItem.itemId == R.id.action_share) {
                    viewModel.shareCompetition()
                } else if (menuItem.itemId == R.id.action_schedule) {
                    viewModel.openSchedule(viewModel.tournamentId)
                } else {
                    // Returning false leaves any other item to other handlers.
                    return false
                }
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.CREATED)
    }

    /**
     * When the activity is a BaseActivity, makes the toolbar its action bar with a back indicator.
     * Also registers the offset listener that onDestroyView removes.
     */
    private fun setupToolbar() {
        binding?.let {
            it.eventToolbar.setupWithNavController(findNavController())
            val baseActivity = requireActivity() as? BaseActivity
            baseActivity?.apply {
                this.setSupportActionBar(it.eventToolbar)
                this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                this.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_button)
            }
            it.eventResultListAppbar.addOnOffsetChangedListener(offsetChangedListener)
        }
    }

    /**
     * Sets up the toolbar first, then links the tags row to the list. Finally it gives the list
     * the cache server, the shared video states and the root adapter.
     */
    private fun setupRecyclerView() {
        setupToolbar()
        binding?.let {
            it.apparatusTagsRv.currentRecyclerView = it.eventResultListRv
            it.eventResultListRv.apply {
                this.videoCacheServer = this@CompetitionFragment.videoCacheServer
                this.videoStates = videosViewModel.videoStates
                this.setAdapter(concatAdapter)
            }
        }
    }

    private fun navigateToSearch(competitionId: String) {
        findNavController().navigate(
            EventNavigationActions.openQuaneBex(competitionId)
        )
    }

    /**
     * value is in seconds and is converted to milliseconds, so 90 becomes 90000. When
     * DateTextFormatter.hasText reports no text, the will-start text shows instead of the
     * countdown.
     */
    private fun showCountdown(value: Long) {

        val formatted = DateFormatter.formatTimeUntilStart(resources, value * 1000)

        binding?.let {
            it.scheduledStartIn.isVisible = DateTextFormatter.hasText(formatted)
            it.schedulesStartInTextView.isVisible = DateTextFormatter.hasText(formatted)
            it.competitionWillStart.isVisible = !DateTextFormatter.hasText(formatted)
            it.schedulesStartInTextView.text = formatted
        }
    }

    /**
     * Feeds the tags row and adjusts the collapsing title margin: more than two tags gives 8 dp,
     * otherwise 16 dp. It then scrolls to the first selected tag, or passes null when none is
     * selected.
     */
    private fun updateApparatusTags(list: List<PresentableApparatusTag>) {
        val items = list.map { tag ->
            Apparatus(
                id = tag.apparatusTrackId,
                name = tag.apparatusName,
                eventId = tag.eventId
            )
        }

        binding?.let { vb ->

            vb.apparatusTagsRv.setItems(items)
            if (list.size > 2) {
                vb.eventResultListCtl.expandedTitleMarginBottom = dpToPx(8f)
            } else {
                vb.eventResultListCtl.expandedTitleMarginBottom = dpToPx(16f)
            }

            val currentId = list.firstOrNull { it.isSelected }?.apparatusTrackId
            vb.apparatusTagsRv.scrollToApparatus(items.find { it.id == currentId })
        }
    }

    override fun onContestantClicked(contestantSlotId: String) {
        viewModel.openPerformanceSingle(contestantSlotId)
    }

    private fun setLoadingState(state: Boolean) {
        videosViewModel.postState(state)
    }

    /**
     * After a bottom sheet closes, the list video resumes only when the video view model says
     * playback should resume.
     */
    override fun onDismissed() {
        if (videosViewModel.shouldResumePlayback()) {
            binding?.eventResultListRv?.resumePlayback()
        }
    }

    override fun onFullScreenClicked(contestantSlotId: String) {
        viewModel.openFullscreenVideo(contestantSlotId)
    }

    /**
     * The mute state is toggled in the shared view model, not on the player directly.
     */
    override fun onMuteClicked() {
        videosViewModel.toggleMuted()
    }

}
