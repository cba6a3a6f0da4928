/*
 * Builds the state of a competition detail screen from a remote navigation, per-event results,
 * user presence, slot and judge statuses and one stored preference, and turns user input into
 * one-shot actions and scroll positions. The init block starts collectors that write into private
 * state flows. The navigation drives the loading of each event's results, and those results drive
 * the presence lookup and the start countdown. The public flows combine these state flows, and
 * three of them are sampled every 200 ms on the default dispatcher. Selection starts as null and
 * falls back to defaultEventId or to the first loaded event. Scroll positions are counted from the
 * first value of the competition flow.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import app.competition.CompetitionNavigation
import app.competition.EventResult
import app.flow.asCFlow
import app.judge3.JudgeStatus
import app.judge3.JudgeStatusRepository
import app.mapping.toEvent
import app.mapping.toEventStatus
import app.mapping.toEventSummary
import app.mapping.toRoundStatus
import app.presence.PresenceRepository
import app.presence.UserStatus
import app.slotstatus.SlotStatus
import app.slotstatus.SlotStatusRepository
import app.sydazo.CompetitionDetailViewModel
import app.sydazo.PresentableApparatusTag
import app.sydazo.PresentableCompetitionSchedule
import app.sydazo.PresentableCompetitionScheduleTurnus
import app.sydazo.PresentableCompetitionToolbarState
import app.sydazo.PresentableEmptyState
import app.sydazo.PresentableEvent
import app.sydazo.PresentableEventApparatus
import app.sydazo.PresentableEventList
import app.sydazo.SelectedEventAndContestant
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.core.LoadState
import com.lanrenor.platinumleague.shared.extensions.sampleLatest
import data.remote.CompetitionDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import logging.AppLogger
import preferences.UserPreferences
import com.lanrenor.platinumleague.shared.core.Result

/**
 * competitionId keys the navigation, schedule and slot-status requests and the stored
 * applications-message flag; defaultEventId stands for the selected event until one is picked.
 */
class SydaZoImpl(
    private val competitionId: String,
    private val defaultEventId: String,
    private val competitionRepository: CompetitionDataSource,
    private val userPresenceRepository: PresenceRepository,
    private val slotStatusRepository: SlotStatusRepository,
    private val judgeSlotStatusRepository: JudgeStatusRepository,
    private val userPreferences: UserPreferences
) : CompetitionDetailViewModel() {

    /**
     * Holds the running countdown loop so the next start can cancel it; null before the first
     * results arrive.
     */
    private var tournamentTimerJob: Job? = null

    /**
     * Stays null until the first navigation arrives; filterNotNull keeps every consumer from
     * seeing that initial null.
     */
    private val _navigation = MutableStateFlow<CompetitionNavigation?>(null)
    private val navigationFlow: CFlow<CompetitionNavigation> = _navigation.filterNotNull().asCFlow()

    /**
     * One result per event of the navigation, replaced when its event reloads.
     */
    private val _events = MutableStateFlow<List<EventResult>>(emptyList())
    /**
     * Null means nothing picked yet; readers substitute defaultEventId at the point of use.
     */
    private val _selectedEventId = MutableStateFlow<String?>(null)
    /**
     * Set by the preselection collector in init or by user selection; nothing in this class sets
     * it back to null.
     */
    private val _selectedApparatusTrackId = MutableStateFlow<String?>(null)
    /**
     * These three lists are written only by the init collectors and read by the competition flow,
     * starting empty until their sources emit.
     */
    private val _slotStatuses = MutableStateFlow<List<SlotStatus>>(emptyList())
    private val _judgeSlotStatuses = MutableStateFlow<List<JudgeStatus>>(emptyList())
    private val _userPresences = MutableStateFlow<List<UserStatus>>(emptyList())
    /**
     * Seeded from the stored preference for this competition; true suppresses the expanded first
     * header.
     */
    private val _applicationsOpenMessageShown =
        MutableStateFlow(userPreferences.isApplicationsOpenMessageShown(competitionId))

    /**
     * With no replay, an action emitted while nothing collects is dropped rather than queued.
     */
    private val _actions = MutableSharedFlow<CompetitionAction>()
    private val actionFlow: CFlow<CompetitionAction> = _actions.asCFlow()

    /**
     * Scroll requests follow the same rule as actions: without a collector at emit time they are
     * lost.
     */
    private val _scrollToPosition = MutableSharedFlow<ScrollToPosition>()
    private val scrollToPositionFlow: CFlow<ScrollToPosition> = _scrollToPosition.asCFlow()

    /**
     * Replay of one keeps the latest schedule for late collectors and for toggleCollapsibleTurnus,
     * which reads it from replayCache.
     */
    private val _schedule = MutableSharedFlow<PresentableCompetitionSchedule>(replay = 1)
    private val competitionSchedule: CFlow<PresentableCompetitionSchedule> = _schedule.asCFlow()

    /**
     * Replay of one lets a collector that subscribes later still receive the last selection.
     */
    private val _selectedEventAndContestant = MutableSharedFlow<SelectedEventAndContestant>(replay = 1)
    private val selectedEventAndContestantFlow: CFlow<SelectedEventAndContestant> =
        _selectedEventAndContestant.asCFlow()

    /**
     * Every event of the navigation in order: the loaded ones from their results, the others as
     * headers alone. Headers show only for a competition of two or more events, and the
     * applications message and button only on the first event.
     */
    private val competition: CFlow<PresentableEventList> =
        combine(
            combine(_navigation.filterNotNull(), _applicationsOpenMessageShown) { navigation, shown -> navigation to shown },
            _events,
            _userPresences,
            _slotStatuses,
            _judgeSlotStatuses
        ) { (navigation, messageShown), results, userStatuses, slotStatuses, judgeStatuses ->
            val events = navigation.eventsGrouped.flatten()
            val isCompetition = events.count() > 1
            // Expands only for managers while applications are open and hidden, until the message
            // is closed for this tournament.
            val canExpand = navigation.canManage && navigation.areApplicationsOpen &&
                navigation.areApplicationsHiddenUntilClosed && !messageShown
            // For navigation events A, B and C with only B's result loaded, B is built from its
            // result at index 1, while A and C become placeholders with no apparatuses and the
            // flag false.
            PresentableEventList(events.mapIndexed { index, event ->
                results.firstOrNull { it.eventId == event.id }?.toEventStatus(
                    index,
                    isCompetition,
                    canExpand && index == 0,
                    userStatuses,
                    slotStatuses,
                    judgeStatuses,
                    event,
                    navigation.showApplicationsButton && index == 0,
                    navigation.userHasApplications,
                    navigation.applicationButtonUrl,
                    navigation.applicationsCloseAtDate,
                    navigation.applicationsCloseAtTime
                ) ?: PresentableEvent(event.id, event.toRoundStatus(index, isCompetition), false, listOf())
            })
        }
            .distinctUntilChanged()
            .sampleLatest(200L)
            .flowOn(Dispatchers.Default)
            .asCFlow()

    /**
     * Null until the first countdown tick or a failed start-date parse, so emptyState stays silent
     * until then.
     */
    private val _timeLeft = MutableStateFlow<Long?>(null)

    /**
     * Emits only once a result exists. If neither the selected id nor defaultEventId is loaded, it
     * takes the first list entry, which is the oldest result not since replaced, because reloads
     * are appended at the end.
     */
    private val selectedEvent: Flow<EventResult> =
        combine(_events.filterNot { it.isEmpty() }, _selectedEventId) { events, eventId ->
            events.firstOrNull { it.eventId == (eventId ?: defaultEventId) } ?: events.first()
        }.distinctUntilChanged()

    /**
     * Needs time, an event result and navigation all present; after that the countdown ticks make
     * it emit about once a second.
     */
    private val emptyState: CFlow<PresentableEmptyState> =
        combine(_timeLeft.filterNotNull(), selectedEvent, _navigation.filterNotNull()) { timeLeft, event, navigation ->
            createEmptyState(timeLeft, event, navigation)
        }
            .sampleLatest(200L)
            .flowOn(Dispatchers.Default)
            .asCFlow()

    /**
     * One tag per track of the selected event, marked when its id equals the selected track id; a
     * selected track of another event marks none.
     */
    private val apparatusTags: CFlow<List<PresentableApparatusTag>> =
        combine(selectedEvent, _selectedApparatusTrackId) { event, selectedApparatusTrackId ->
            event.apparatusTracks.map { it.toEventSummary(it.apparatusTrackId == selectedApparatusTrackId, event.eventId) }
        }
            .distinctUntilChanged()
            .sampleLatest(200L)
            .flowOn(Dispatchers.Default)
            .asCFlow()

    /**
     * Titles of the selected event, falling back to the first one; the header title is the
     * tournament's name.
     */
    private val toolbarState: CFlow<PresentableCompetitionToolbarState> =
        combine(_navigation.filterNotNull(), _selectedEventId) { navigation, eventId ->
            val events = navigation.eventsGrouped.flatten()
            (events.firstOrNull { it.id == (eventId ?: defaultEventId) } ?: events.firstOrNull())?.let {
                // When the navigation has no events at all, the lambda yields null and mapNotNull
                // drops it, so no toolbar state is emitted.
                PresentableCompetitionToolbarState(it.name, it.subtitle, navigation.tournamentName)
            }
        }
            .mapNotNull { it }
            .distinctUntilChanged()
            .asCFlow()

    /**
     * competitionId serves as the tournament id throughout this class.
     */
    override fun getTournamentId(): String = competitionId

    /**
     * Until an event is picked this returns defaultEventId, while _selectedEventId stays null.
     */
    override fun getSelectedEventId(): String = _selectedEventId.value ?: defaultEventId

    /**
     * Returns an empty string before the first navigation arrives.
     */
    override fun getTournamentTitle(): String = _navigation.value?.tournamentName ?: ""

    override fun getCompetitionNavigation() = navigationFlow

    override fun getCompetition() = competition

    override fun getEmptyState() = emptyState

    override fun getApparatusTags() = apparatusTags

    override fun getToolbarState() = toolbarState

    override fun getActionFlow() = actionFlow

    override fun getScrollToPositionFlow() = scrollToPositionFlow

    override fun getSelectedEventAndContestantFlow() = selectedEventAndContestantFlow

    override fun getCompetitionSchedule() = competitionSchedule

    init {
        // Loading is set before collection starts, and every navigation emission sets Loaded
        // again.
        launchCoroutine {
            setLoadState(LoadState.Loading)
            collectSafely(
                competitionRepository.getCompetitionNavigation(competitionId)
                    .sampleLatest(200L)
                    .flowOn(Dispatchers.IO)
            ) { navigation ->
                setLoadState(LoadState.Loaded)
                // This assignment is what starts the results collector below, via its
                // filterNotNull.
                _navigation.value = navigation
            }
        }
        // flatMapLatest cancels all earlier result subscriptions whenever the list of event ids
        // changes, then subscribes to each new id at once.
        launchCoroutine {
            // Each event's results load once its id is known and keep refreshing with their
            // subscription; a reload replaces that event's entry.
            _navigation
                .filterNotNull()
                .map { navigation -> navigation.eventsGrouped.flatten().map { it.id } }
                .distinctUntilChanged()
                .flatMapLatest { eventIds ->
                    merge(*eventIds.map { competitionRepository.getEventResult(it) }.toTypedArray())
                }
                .flowOn(Dispatchers.IO)
                .collect { result ->
                    if (result is Result.Success) {
                        // Removing the old entry before appending keeps one result per event id,
                        // and this removal is also what moves a reloaded event to the end.
                        val event = result.data
                        _events.value = _events.value.filterNot { it.eventId == event.eventId } + event
                        // Every successful result restarts the countdown with its own start
                        // fields, so the event that emitted last decides the time shown.
                        startTournamentTimer(event.tournamentStartDate, event.tournamentStartTime)
                    } else if (result is Result.Error) {
                        AppLogger.e("Event results: ${result.error}")
                    }
                }
        }
        // Users are gathered from the contestant slots and judges of all loaded events, and
        // duplicates are removed; an empty list never subscribes, and a changed set resubscribes
        // through flatMapLatest.
        launchCoroutine {
            // Presence of every contestant and judge of the loaded events.
            _events
                .map { events ->
                    events.flatMap { it.apparatusTracks }.flatMap { track ->
                        track.contestantSlotsGrouped.flatten().mapNotNull { it.userId } + track.judges.mapNotNull { it.userId }
                    }.distinct()
                }
                .filterNot { it.isEmpty() }
                .distinctUntilChanged()
                .flatMapLatest { userIds -> userPresenceRepository.getUserPresencesFlow(userIds) }
                .map { it.statuses }
                .distinctUntilChanged()
                .sampleLatest(200L)
                .flowOn(Dispatchers.Default)
                .collectLatest { presences -> _userPresences.value = presences }
        }
        launchCoroutine {
            // Covers the whole competition rather than the selected event; catch only logs, so
            // after an upstream error the flow ends and the last statuses remain.
            slotStatusRepository.getTrackStatuses(competitionId)
                .map { it.statuses.distinct() }
                .distinctUntilChanged()
                .sampleLatest(200L)
                .catch { AppLogger.e("Slot statuses: $it") }
                .flowOn(Dispatchers.IO)
                .collectLatest { statuses -> _slotStatuses.value = statuses }
        }
        // Changing the event cancels the previous judge observation before the new one starts.
        launchCoroutine {
            // Judge statuses of the selected event, or of the event the screen was opened with.
            _selectedEventId
                .map { it ?: defaultEventId }
                .distinctUntilChanged()
                .flatMapLatest { eventId -> judgeSlotStatusRepository.observeJudgeStatus(competitionId, eventId) }
                .map { it.statuses.distinct() }
                .distinctUntilChanged()
                .sampleLatest(200L)
                .flowOn(Dispatchers.IO)
                .collectLatest { statuses -> _judgeSlotStatuses.value = statuses }
        }
        // This check means that switching events keeps an earlier track id instead of preselecting
        // the new event's first track.
        launchCoroutine {
            // Preselects the first apparatus of the selected event while none is selected.
            selectedEvent
                .map { it.apparatusTracks.firstOrNull()?.apparatusTrackId }
                .flowOn(Dispatchers.Default)
                .collectLatest { apparatusTrackId ->
                    if (_selectedApparatusTrackId.value == null) {
                        // May assign null when the selected event has no tracks, so a later
                        // emission can preselect again.
                        _selectedApparatusTrackId.value = apparatusTrackId
                    }
                }
        }
    }

    /**
     * Gives 0, 1 or 2 header rows for an event; show true with the message false gives 1.
     */
    private fun countEnabledFlags(event: PresentableEvent): Int =
        listOf(
            event.eventHeaderData.show,
            event.eventHeaderData.showApplicationOpenMessage
        ).count { it }

    /**
     * Keeps only apparatus items, so other item types in the list add no rows to the position
     * counts.
     */
    private fun PresentableEvent.eventApparatuses() = apparatuses.filterIsInstance<PresentableEventApparatus>()

    private fun startTournamentTimer(startDate: String?, startTime: String?) {
        // A null startDate makes the !! throw inside runCatching, so it ends up as a null instant;
        // a time such as 10:30:00Z loses its Z and is read as UTC, and a missing time means
        // midnight.
        val startInstant = runCatching {
            LocalDateTime(
                LocalDate.parse(startDate!!),
                LocalTime.parse(startTime?.removeSuffix("Z") ?: "00:00:00")
            ).toInstant(TimeZone.UTC)
        }.getOrNull()
        // Without a parsable start the countdown stops and shows 0, which still lets emptyState
        // emit.
        if (startInstant == null) {
            tournamentTimerJob?.cancel()
            _timeLeft.value = 0L
            return
        }
        // Every results emission restarts the timer, so the previous loop is cancelled to keep
        // one ticking.
        tournamentTimerJob?.cancel()
        // The job comes from launchCoroutine, so the loop runs in the same scope as the other
        // collectors.
        tournamentTimerJob = launchCoroutine {
            while (true) {
                // Seconds until the start; negative once it has passed, updated once per second.
                _timeLeft.value = (startInstant - Clock.System.now()).inWholeSeconds
                delay(1000L)
            }
        }
    }

    /**
     * Non-managers see "applications open" in place of the empty flags; managers see the plain
     * counts.
     */
    private fun createEmptyState(
        timeLeft: Long,
        event: EventResult,
        navigation: CompetitionNavigation
    ): PresentableEmptyState {
        val canManage = navigation.canManage
        val showApplicationsOpen = !canManage && navigation.areApplicationsOpen
        // Manager with 0 contestants and 3 judges: hasNoContestants true, hasNoJudges false,
        // canManageEmptyEvent true. A non-manager while applications are open gets false for both
        // flags.
        val hasNoContestants =
            if (canManage) event.numberOfContestants == 0
            else event.numberOfContestants == 0 && !navigation.areApplicationsOpen
        val hasNoJudges =
            if (canManage) event.numberOfJudgeSlotsAssigned == 0
            else event.numberOfJudgeSlotsAssigned == 0 && !navigation.areApplicationsOpen
        val canManageEmptyEvent =
            canManage && (event.numberOfContestants == 0 || event.numberOfJudgeSlotsAssigned == 0)
        return PresentableEmptyState(
            timeLeft,
            event.showEmptyState,
            canManageEmptyEvent,
            event.apparatusTracks.isEmpty(),
            hasNoContestants,
            hasNoJudges,
            showApplicationsOpen,
            navigation.showApplicationsButton,
            navigation.userHasApplications,
            navigation.applicationButtonUrl,
            navigation.applicationsCloseAtDate,
            navigation.applicationsCloseAtTime
        )
    }

    // Adapter position of an apparatus: header rows of all events up to and including its event,
    // plus the rows of every apparatus listed before it.
    private suspend fun getAndroidApparatusListPosition(apparatusTrackId: String): Int {
        // first() suspends until the competition list has emitted once, which waits on the
        // navigation and its 200 ms sample.
        val events = competition.first().events

        val eventIndex = events.indexOfFirst { event ->
            event.eventApparatuses().any { it.apparatusTrackId == apparatusTrackId }
        }
        // indexOfFirst gives -1 when no event holds the track, so take(0) adds no header rows.
        val eventPosition = events.take(eventIndex + 1).sumOf { countEnabledFlags(it) }

        // Each apparatus before the target adds its contestants plus two rows, with at least one
        // contestant row. Apparatuses of 4 and 0 contestants give 6 + 3 = 9. An unknown track id
        // counts every apparatus.
        val apparatusPosition = events.flatMap { it.eventApparatuses() }
            .takeWhile { it.apparatusTrackId != apparatusTrackId }
            .sumOf { maxOf(1, it.contestants.size) + 2 }

        return apparatusPosition + eventPosition
    }

    @Suppress("UNUSED_PARAMETER")
    private suspend fun getAndroidEventAndContestantListPosition(
        eventId: String,
        contestantSlotId: String
    ): Int {
        // Header rows come from events up to the contestant's event; an unknown slot gives
        // eventIndex -1 and so no header rows.
        val events = competition.first().events

        val eventIndex = events.indexOfFirst { event ->
            event.eventApparatuses().any { apparatus ->
                apparatus.contestants.any { it.contestantSlot.contestantSlotId == contestantSlotId }
            }
        }
        val eventPosition = events.take(eventIndex + 1).sumOf { countEnabledFlags(it) }

        // Only contestant rows before the slot are counted, with no extra rows per apparatus.
        // Headers of 1 and 2 with five earlier contestants give 8; an unknown slot counts every
        // contestant.
        val contestants = events.flatMap { it.eventApparatuses() }
            .flatMap { it.contestants }
            .takeWhile { it.contestantSlot.contestantSlotId != contestantSlotId }
        return contestants.size + eventPosition
    }

    private suspend fun getAndroidEventHeaderListPosition(eventId: String): Int {
        // An event id not in the list makes takeWhile cover every event, giving the total row
        // count.
        val events = competition.first().events
        // Rows before the event header are the headers of earlier events plus max(1, contestants) + 2
        // for each of their apparatuses. With flags 1 and apparatuses of 2 and 0 contestants, that is
        // 1 + 4 + 3 = 8.
        return events.takeWhile { it.eventId != eventId }.sumOf { event ->
            countEnabledFlags(event) + event.eventApparatuses().sumOf { maxOf(1, it.contestants.size) + 2 }
        }
    }

    /**
     * Each call starts one more collector; every schedule emission sets Loaded through the same
     * load state the navigation loader uses.
     */
    override fun loadSchedule() {
        launchCoroutine {
            setLoadState(LoadState.Loading)
            collectSafely(
                competitionRepository.getCompetitionSchedule(competitionId)
                    .distinctUntilChanged()
                    .flowOn(Dispatchers.IO)
            ) { schedule ->
                setLoadState(LoadState.Loaded)
                // Converts each schedule and publishes it to the replayed flow that
                // toggleCollapsibleTurnus edits.
                _schedule.emit(schedule.toEvent())
            }
        }
    }

    override fun selectCompetition(focus: CompetitionListItem) {
        // Unlike the select methods below, no scroll position is emitted here. A blank event id
        // leaves the event selection as it is.
        when (focus) {
            is CompetitionListItem.Contestant -> {
                if (focus.eventId.isNotBlank()) {
                    _selectedEventId.value = focus.eventId
                }
                // The track id is taken from the item even when the event id is blank.
                _selectedApparatusTrackId.value = focus.apparatusTrackId
            }
            is CompetitionListItem.Apparatus -> {
                if (focus.eventId.isNotBlank()) {
                    _selectedEventId.value = focus.eventId
                }
                _selectedApparatusTrackId.value = focus.apparatusTrackId
            }
            is CompetitionListItem.EventHeader -> {
                if (focus.eventId.isNotBlank()) {
                    _selectedEventId.value = focus.eventId
                }
            }
        }
    }

    override fun openFullscreenVideo(contestantSlotId: String) {
        launchCoroutine {
            // Only loaded results are searched, and the sequence stops at the first matching slot.
            val contestant = _events.value
                .flatMap { it.apparatusTracks }
                .asSequence()
                .flatMap { it.contestantSlotsGrouped.flatten() }
                .firstOrNull { it.contestantSlotId == contestantSlotId }
            if (contestant == null) {
                AppLogger.e("OpenFullscreenVideo: Contestant $contestantSlotId not found in $_events")
                return@launchCoroutine
            }
            // Both the poster and the video are needed; otherwise it only logs and no action is
            // emitted.
            if (contestant.posterImageURI == null || contestant.videoURI == null) {
                AppLogger.e("OpenFullscreenVideo: Poster:${contestant.posterImageURI}, Video: ${contestant.videoURI}")
                return@launchCoroutine
            }
            _actions.emit(
                CompetitionAction.OpenFullscreenVideo(
                    contestantSlotId,
                    contestant.posterImageURI,
                    contestant.videoURI
                )
            )
        }
    }

    override fun openMelviRio(apparatusTrackId: String) {
        launchCoroutine {
            // With no loaded event holding the track, nothing is emitted.
            val event = _events.value
                .firstOrNull { event -> event.apparatusTracks.any { it.apparatusTrackId == apparatusTrackId } }
                ?: return@launchCoroutine
            // The earlier search matched this same predicate, so first finds the track.
            val apparatusName = event.apparatusTracks.first { it.apparatusTrackId == apparatusTrackId }.apparatusName
            _actions.emit(
                CompetitionAction.OpenMelviRio(apparatusTrackId, apparatusName, event.eventId, competitionId)
            )
        }
    }

    override fun openManageCompetition() {
        launchCoroutine {
            _actions.emit(CompetitionAction.ManageCompetition(competitionId))
        }
    }

    override fun openPerformanceSingle(contestantSlotId: String) {
        launchCoroutine {
            val action = withContext(Dispatchers.Default) {
                // Events are searched in the order of _events, and the first matching slot wins;
                // no match means no action is emitted.
                _events.value.firstNotNullOfOrNull { event ->
                    event.apparatusTracks.firstNotNullOfOrNull { track ->
                        track.contestantSlotsGrouped.flatten()
                            .firstOrNull { it.contestantSlotId == contestantSlotId }
                            ?.let {
                                CompetitionAction.OpenContestantPerformance(
                                    contestantSlotId,
                                    event.eventId,
                                    competitionId,
                                    it.userId,
                                    track.apparatusName
                                )
                            }
                    }
                }
            } ?: return@launchCoroutine
            _actions.emit(action)
        }
    }

    override fun openSchedule(tournamentId: String) {
        launchCoroutine {
            _actions.emit(CompetitionAction.OpenSchedule(tournamentId))
        }
    }

    /**
     * The selection updates at once, while the scroll position waits for the competition list to
     * emit.
     */
    override fun selectApparatus(apparatusTrackId: String) {
        _selectedApparatusTrackId.value = apparatusTrackId
        launchCoroutine {
            val position = getAndroidApparatusListPosition(apparatusTrackId)
            _scrollToPosition.emit(
                ScrollToPosition(position, ScrollToPosition.ScrollTrigger.SelectApparatus)
            )
        }
    }

    /**
     * Blank ids are ignored entirely: no selection and no scroll.
     */
    override fun selectEvent(eventId: String) {
        if (eventId.isBlank()) return
        _selectedEventId.value = eventId
        launchCoroutine {
            val position = getAndroidEventHeaderListPosition(eventId)
            _scrollToPosition.emit(
                ScrollToPosition(position, ScrollToPosition.ScrollTrigger.SelectEvent)
            )
        }
    }

    /**
     * Both values pass through unchecked, nulls included.
     */
    override fun selectEventAndContestant(eventId: String?, contestantSlotId: String?) {
        launchCoroutine {
            _selectedEventAndContestant.emit(SelectedEventAndContestant(eventId, contestantSlotId))
        }
    }

    /**
     * Only contestantSlotId decides the scroll position; eventId only updates the selection.
     */
    override fun selectEventWithContestant(eventId: String, contestantSlotId: String) {
        if (eventId.isBlank()) return
        _selectedEventId.value = eventId
        launchCoroutine {
            val position = getAndroidEventAndContestantListPosition(eventId, contestantSlotId)
            _scrollToPosition.emit(
                ScrollToPosition(position, ScrollToPosition.ScrollTrigger.SelectEvent)
            )
        }
    }

    /**
     * The preference keeps the message closed in later sessions, and the flag hides it now.
     */
    override fun setApplicationOpenMessageClosedForTournament() {
        userPreferences.addApplicationsOpenMessageTournament(competitionId)
        // Hides the banner without waiting for a refetch.
        _applicationsOpenMessageShown.value = true
    }

    override fun shareCompetition() {
        launchCoroutine {
            // Nothing is emitted before navigation arrives or when it has no audience code.
            val navigation = _navigation.value ?: return@launchCoroutine
            _actions.emit(
                CompetitionAction.ShareCompetition(
                    navigation.tournamentId,
                    navigation.tournamentName,
                    navigation.audienceCode ?: return@launchCoroutine
                )
            )
        }
    }

    override fun toggleCollapsibleTurnus(turnus: PresentableCompetitionScheduleTurnus) {
        launchCoroutine {
            // Requires loadSchedule to have emitted at least once, since the replayed value is the
            // only schedule it reads.
            val schedule = _schedule.replayCache[0]
            val updatedSchedule = schedule.copy(
                disciplines = schedule.disciplines?.map { discipline ->
                    discipline.copy(
                        days = discipline.days?.map { day ->
                            day.copy(
                                turnuses = day.turnuses?.map {
                                    // Turnuses are matched by equality, so every turnus equal to
                                    // the given one flips its expanded state.
                                    it.copy(isExpanded = if (it == turnus) !it.isExpanded else it.isExpanded)
                                }
                            )
                        }
                    )
                }
            )
            // The edited schedule replaces the replayed one, so later toggles build on it.
            _schedule.emit(updatedSchedule)
        }
    }
}
