package com.lanrenor.platinumleague.shared.feature.competition.competition

import app.flow.asCFlow
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.core.LoadState
import com.lanrenor.platinumleague.shared.extensions.debounceLatest
import com.lanrenor.platinumleague.shared.extensions.sampleLatest
import data.remote.CompetitionDataSource
import competitionmodel.CompetitionDetails
import competitionmodel.CompetitionEvent
import app.sydazo.CompetitionDetailViewModel
import sydazo.PresentableCompetition
import app.sydazo.PresentableCompetitionSchedule
import app.sydazo.PresentableCompetitionScheduleTurnus
import app.sydazo.PresentableEmptyState
import app.sydazo.PresentableEvent
import app.sydazo.SelectedEventAndContestant
import judgestatus.JudgeSlotStatus
import app.judge3.JudgeStatusRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.IO
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import logging.AppLogger
import preferences.UserPreferences
import app.presence.PresenceRepository
import presence.UserPresence
import slotstatus.SlotStatus
import app.slotstatus.SlotStatusRepository

class SydaZoImpl(
    override val tournamentId: String,
    private val defaultEventId: String,
    private val competitionRepository: CompetitionDataSource,
    private val userPresenceRepository: PresenceRepository,
    private val slotStatusRepository: SlotStatusRepository,
    private val judgeSlotStatusRepository: JudgeStatusRepository,
    private val userPreferences: UserPreferences
) : CompetitionDetailViewModel() {

    private var tournamentTimerJob: Job? = null

    private val _events = MutableStateFlow<List<CompetitionEvent>>(emptyList())
    private val _competitionDetails = MutableStateFlow<CompetitionDetails?>(null)
    override val competitionDetailsFlow: CFlow<CompetitionDetails> =
        _competitionDetails.filterNotNull().asCFlow()
    private val _selectedEventId = MutableStateFlow<String?>(null)
    private val _presenceByUserId = MutableStateFlow<Map<String, UserPresence>>(emptyMap())
    private val _selectedApparatusTrackId = MutableStateFlow<String?>(null)
    private val _slotStatuses = MutableStateFlow<List<SlotStatus>>(emptyList())
    private val _judgeSlotStatuses = MutableStateFlow<List<JudgeSlotStatus>>(emptyList())
    private val _contestantSlotIds = MutableStateFlow<List<String>>(emptyList())
    private val _userPresences = MutableStateFlow<List<UserPresence>>(emptyList())

    /**
     * No replay, so an action emitted with no collector is lost. Schedule and selection flows
     * replay one value to late subscribers.
     */
    private val _actions = MutableSharedFlow<CompetitionAction>()
    override val actionFlow: CFlow<CompetitionAction> = _actions.asCFlow()

    private val _scrollToPosition = MutableSharedFlow<ScrollToPosition>()
    override val scrollToPositionFlow: CFlow<ScrollToPosition> = _scrollToPosition.asCFlow()

    private val _schedule = MutableSharedFlow<PresentableCompetitionSchedule>(replay = 1)
    override val competitionSchedule: CFlow<PresentableCompetitionSchedule> = _schedule.asCFlow()

    private val _selectedEventAndContestant = MutableSharedFlow<SelectedEventAndContestant>(replay = 1)
    override val selectedEventAndContestantFlow: CFlow<SelectedEventAndContestant> =
        _selectedEventAndContestant.asCFlow()

    /**
     * combine over six flows gives an untyped array, and the casts depend on this argument order.
     * values[0] is unused here. It holds emission back until details exist and re-emits when the
     * competition id changes.
     */
    override val competition: CFlow<PresentableCompetition> =
        combine(
            _competitionDetails.filterNotNull().map { it.id }.distinctUntilChanged(),
            _events,
            _userPresences,
            _slotStatuses,
            _judgeSlotStatuses,
            _competitionDetails
        ) { values ->
            @Suppress("UNCHECKED_CAST")
            PresentableCompetition.from(
                tournamentId = tournamentId,
                events = values[1] as List<CompetitionEvent>,
                userPresences = values[2] as List<UserPresence>,
                slotStatuses = values[3] as List<SlotStatus>,
                judgeSlotStatuses = values[4] as List<JudgeSlotStatus>,
                competitionDetails = values[5] as CompetitionDetails?
            )
        }
            .distinctUntilChanged()
            .onEach { competition ->
                // Preselect the first apparatus once the competition is known
                if (_selectedApparatusTrackId.value == null) {
                    _selectedApparatusTrackId.value =
                        competition.events.firstOrNull()?.apparatuses?.firstOrNull()?.apparatusTrackId
                }
            }
            .sampleLatest(200L)
            .flowOn(Dispatchers.Default)
            .asCFlow()

    private val _timeLeft = MutableStateFlow<Long?>(null)

    override val emptyState: CFlow<PresentableEmptyState> =
        combine(
            _timeLeft.filterNotNull(),
            _events
                .filterNot { it.isEmpty() }
                .map { events -> events.firstOrNull { it.id == selectedEventId } ?: events.first() },
            _competitionDetails.filterNotNull().map { it.showApplicationOpenMessage }.distinctUntilChanged(),
            _competitionDetails.filterNotNull().distinctUntilChanged()
        ) { timeLeft, event, showApplicationOpenMessage, details ->
            createEmptyState(timeLeft, event, showApplicationOpenMessage, details)
        }
            .sampleLatest(200L)
            .flowOn(Dispatchers.Default)
            .asCFlow()

    override val eventFlow: CFlow<CompetitionEvent?> =
        _selectedEventId
            .filterNotNull()
            .flatMapLatest { eventId -> _events.map { events -> events.firstOrNull { it.id == eventId } } }
            .map { event -> event ?: _events.value.firstOrNull() }
            .distinctUntilChanged()
            .sampleLatest(200L)
            .flowOn(Dispatchers.Default)
            .asCFlow()

    private val selectedEventApparatuses: Flow<List<CompetitionEvent.Apparatus>> =
        _selectedEventId
            .flatMapLatest { eventId ->
                _events.map { events -> events.firstOrNull { it.id == eventId }?.apparatuses.orEmpty() }
            }
            .flowOn(Dispatchers.Default)

    override val apparatusTags: CFlow<List<Pair<String, Boolean>>> =
        combine(
            _selectedEventId.filterNotNull(),
            _selectedApparatusTrackId,
            selectedEventApparatuses
        ) { _, selectedApparatusTrackId, apparatuses ->
            apparatuses.map { it.apparatusTrackId to (it.apparatusTrackId == selectedApparatusTrackId) }
        }
            .distinctUntilChanged()
            .sampleLatest(200L)
            .flowOn(Dispatchers.Default)
            .asCFlow()

    /**
     * Until an event is picked this returns defaultEventId, while _selectedEventId stays null.
     * Streams that filter nulls (slot statuses, judge statuses, event fetch) do not start until
     * selectEvent or selectCompetition sets it.
     */
    override val selectedEventId: String
        get() = _selectedEventId.value ?: defaultEventId

    override val tournamentTitle: String
        get() = _competitionDetails.value?.name ?: ""

    init {
        launchCoroutine {
            setLoadState(LoadState.Loading)
            collectSafely(
                competitionRepository.getCompetitionNavigation(tournamentId)
                    .sampleLatest(200L)
                    .flowOn(Dispatchers.IO)
            ) { navigation ->
                _competitionDetails.value = navigation.details
                _events.value = navigation.events
                startTournamentTimer(navigation.details.startDate, navigation.details.startTime)
            }
        }
        launchCoroutine {
            _competitionDetails
                .filterNotNull()
                .map { it.id }
                .distinctUntilChanged()
                .flatMapLatest { id -> userPresenceRepository.getUserPresences(id) }
                .distinctUntilChanged()
                .sampleLatest(200L)
                .flowOn(Dispatchers.Default)
                .onEach { presences -> _userPresences.value = presences }
                .collectLatest { presences ->
                    _presenceByUserId.value = presences.associateBy { it.userId }
                }
        }
        launchCoroutine {
            _selectedEventId
                .filterNotNull()
                .debounceLatest(300L)
                .flatMapLatest { eventId -> slotStatusRepository.getSlotStatuses(eventId) }
                .map { statuses -> statuses.distinct() }
                .distinctUntilChanged()
                .sampleLatest(200L)
                .flowOn(Dispatchers.IO)
                .collectLatest { statuses -> _slotStatuses.value = statuses }
        }
        launchCoroutine {
            _selectedEventId
                .filterNotNull()
                .debounceLatest(300L)
                .flatMapLatest { eventId -> judgeSlotStatusRepository.getJudgeSlotStatuses(eventId) }
                .map { statuses -> statuses.distinct() }
                .distinctUntilChanged()
                .sampleLatest(200L)
                .flowOn(Dispatchers.IO)
                .collectLatest { statuses -> _judgeSlotStatuses.value = statuses }
        }
        // This and the event slot status stream both write _slotStatuses, so the later emission
        // replaces the earlier one.
        launchCoroutine {
            _contestantSlotIds
                .filter { it.isNotEmpty() }
                .map { it.toSet() }
                .distinctUntilChanged()
                .flatMapLatest { ids -> slotStatusRepository.getContestantSlotStatuses(ids) }
                .map { statuses -> statuses.distinct() }
                .distinctUntilChanged()
                .sampleLatest(200L)
                .catch { }
                .flowOn(Dispatchers.IO)
                .collectLatest { statuses -> _slotStatuses.value = statuses }
        }
        launchCoroutine {
            _selectedEventId
                .filterNotNull()
                .debounce(300L)
                .distinctUntilChanged()
                .flatMapLatest { eventId -> competitionRepository.getEvents(tournamentId, eventId) }
                .map { events -> events.ifEmpty { _events.value } }
                .onEach { events ->
                    _contestantSlotIds.value = events
                        .flatMap { it.apparatuses }
                        .flatMap { it.contestants }
                        .map { it.contestantSlotId }
                }
                .flowOn(Dispatchers.IO)
                .collectLatest { events -> _events.value = events }
        }
        launchCoroutine {
            // Without filterNotNull a null id maps to a null track, and the collector below skips
            // it while a track is already set.
            _selectedEventId
                .debounce(300L)
                .flatMapLatest { eventId ->
                    _events.map { events ->
                        events.firstOrNull { it.id == eventId }?.apparatuses?.firstOrNull()?.apparatusTrackId
                    }
                }
                .flowOn(Dispatchers.Default)
                .collectLatest { apparatusTrackId ->
                    if (_selectedApparatusTrackId.value == null) {
                        _selectedApparatusTrackId.value = apparatusTrackId
                    }
                }
        }
    }

    /**
     * Header rows shown for an event, from 0 to 2, one per enabled flag.
     */
    private fun countEnabledFlags(event: PresentableEvent): Int =
        listOf(
            event.showEventHeader,
            event.eventHeaderData.showTagEducation
        ).count { it }

    private fun startTournamentTimer(startDate: String, startTime: String?) {
        // A missing start time means midnight UTC. A trailing "Z" is stripped because
        // LocalTime.parse takes no offset. Any parse failure leaves startInstant null.
        val startInstant = runCatching {
            LocalDateTime(
                LocalDate.parse(startDate),
                LocalTime.parse(startTime?.removeSuffix("Z") ?: "00:00:00")
            ).toInstant(TimeZone.UTC)
        }.getOrNull()
        if (startInstant == null) {
            // Unparsable start dates show zero time left and start no timer.
            _timeLeft.value = 0L
            return
        }
        // Every navigation emission restarts the timer, so the previous loop is cancelled to keep
        // one ticking.
        tournamentTimerJob?.cancel()
        tournamentTimerJob = launchCoroutine {
            while (true) {
                // Becomes negative once the start has passed, and keeps updating once per second.
                _timeLeft.value = (startInstant - Clock.System.now()).inWholeMilliseconds
                delay(1000L)
            }
        }
    }

    private fun createEmptyState(
        timeLeft: Long,
        event: CompetitionEvent,
        showApplicationOpenMessage: Boolean,
        details: CompetitionDetails
    ): PresentableEmptyState {
        val canManage = details.canManage
        // Non-managers get the applications-open banner instead of the empty messages. The flags
        // below are suppressed for them while applications are open.
        val showApplicationsOpen = !canManage && details.areApplicationsOpen
        val isEventEmpty = event.isEmpty
        val showApplicationMessage =
            if (details.canManage) showApplicationOpenMessage
            else showApplicationOpenMessage && !details.areApplicationsOpen
        val hasNoContestants =
            if (details.canManage) event.contestantCount == 0
            else event.contestantCount == 0 && !details.areApplicationsOpen
        val hasNoJudges =
            if (details.canManage) event.judgeCount == 0
            else event.judgeCount == 0 && !details.areApplicationsOpen
        val hasResults = details.hasResults
        val hasSchedule = details.hasSchedule
        val applicationsUrl = details.applicationsUrl
        val applicationsCloseDate = details.applicationsCloseDate
        val applicationsCloseTime = details.applicationsCloseTime
        // Managers get the manage prompt when the event lacks either contestants or judges.
        val canManageEmptyEvent = (event.contestantCount == 0 || event.judgeCount == 0) &&
            _competitionDetails.value?.canManage == true
        return PresentableEmptyState(
            timeLeft,
            isEventEmpty,
            canManageEmptyEvent,
            showApplicationMessage,
            hasNoContestants,
            hasNoJudges,
            showApplicationsOpen,
            hasResults,
            hasSchedule,
            applicationsUrl,
            applicationsCloseDate,
            applicationsCloseTime
        )
    }

    // Adapter position of an apparatus: header rows of all events up to and including its event,
    // plus the rows of every apparatus listed before it.
    private suspend fun getAndroidApparatusListPosition(apparatusTrackId: String): Int {
        // first() suspends until the competition flow has emitted once, so the position is
        // computed on real data.
        val events = competition.first()?.events ?: return 0

        val eventIndex = events.indexOfFirst { event ->
            event.apparatuses.any { it.apparatusTrackId == apparatusTrackId }
        }
        // indexOfFirst gives -1 when no event holds the track, so take(0) adds no header rows.
        // Otherwise every event up to and including the owning one adds 0 to 2 header rows.
        val eventPosition = events.take(eventIndex + 1).sumOf { countEnabledFlags(it) }

        // Each apparatus before the target takes max(1, contestants) + 2 rows. With 3 contestants
        // that is 5 rows, and an empty apparatus still takes 3. An unknown id sums every
        // apparatus.
        val apparatusPosition = events.flatMap { it.apparatuses }
            .takeWhile { it.apparatusTrackId != apparatusTrackId }
            .sumOf { maxOf(1, it.contestants.size) + 2 }

        return apparatusPosition + eventPosition
    }

    @Suppress("UNUSED_PARAMETER")
    private suspend fun getAndroidEventAndContestantListPosition(
        eventId: String,
        contestantSlotId: String
    ): Int {
        val events = competition.first()?.events ?: return 0

        val eventIndex = events.indexOfFirst { event ->
            event.apparatuses.any { apparatus ->
                apparatus.contestants.any { it.contestantSlot.contestantSlotId == contestantSlotId }
            }
        }
        val eventPosition = events.take(eventIndex + 1).sumOf { countEnabledFlags(it) }

        // Counts contestants in every event and apparatus before the slot, with one row per
        // contestant.
        val contestants = events.flatMap { it.apparatuses }
            .flatMap { it.contestants }
            .takeWhile { it.contestantSlot.contestantSlotId != contestantSlotId }
        return contestants.size + eventPosition
    }

    private suspend fun getAndroidEventHeaderListPosition(eventId: String): Int {
        val events = competition.first()?.events ?: return 0
        // Rows before the event header are the headers of earlier events plus contestants + 2 for
        // each of their apparatuses. With flags 1 and apparatuses of 2 and 0 contestants, that is
        // 1 + 4 + 2 = 7.
        return events.takeWhile { it.eventId != eventId }.sumOf { event ->
            countEnabledFlags(event) + event.apparatuses.sumOf { it.contestants.size + 2 }
        }
    }

    override fun loadSchedule() {
        launchCoroutine {
            setLoadState(LoadState.Loading)
            collectSafely(
                competitionRepository.getSchedule(tournamentId)
                    .distinctUntilChanged()
                    .flowOn(Dispatchers.IO)
            ) { schedule ->
                _schedule.emit(schedule)
            }
        }
    }

    override fun selectCompetition(focus: CompetitionListItem) {
        when (focus) {
            is CompetitionListItem.Contestant -> {
                // Blank event ids are ignored and the current event stays selected. The track is
                // still updated.
                if (focus.eventId.isNotBlank()) {
                    _selectedEventId.value = focus.eventId
                }
                _selectedApparatusTrackId.value = focus.apparatusTrackId
            }
            is CompetitionListItem.Apparatus2 -> {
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
            val contestant = _events.value
                .flatMap { it.apparatuses }
                .asSequence()
                .flatMap { it.contestants }
                .firstOrNull { it.contestantSlotId == contestantSlotId }
            if (contestant == null) {
                // A slot id not found in the loaded events is only logged, and no action is
                // emitted.
                AppLogger.e("OpenFullscreenVideo: Contestant $contestantSlotId not found in $_events")
                return@launchCoroutine
            }
            // The fullscreen action needs both poster and video URLs.
            if (contestant.posterImageUrl == null || contestant.videoUrl == null) {
                AppLogger.e("OpenFullscreenVideo: Poster:${contestant.posterImageUrl}, Video: ${contestant.videoUrl}")
                return@launchCoroutine
            }
            _actions.emit(
                CompetitionAction.OpenFullscreenVideo(
                    contestantSlotId,
                    contestant.posterImageUrl,
                    contestant.videoUrl
                )
            )
        }
    }

    override fun openMelviRio(apparatusTrackId: String) {
        launchCoroutine {
            val apparatusId = _events.value
                .flatMap { it.apparatuses }
                .firstOrNull { it.apparatusTrackId == apparatusTrackId }
                ?.apparatusId
                ?: return@launchCoroutine
            // Opens the jury only for the currently selected event. A null selection emits
            // nothing.
            val eventId = _selectedEventId.value ?: return@launchCoroutine
            _actions.emit(
                CompetitionAction.OpenMelviRio(apparatusTrackId, apparatusId, eventId, tournamentId)
            )
        }
    }

    override fun openManageCompetition() {
        launchCoroutine {
            _actions.emit(CompetitionAction.ManageCompetition(tournamentId))
        }
    }

    override fun openPerformanceSingle(contestantSlotId: String) {
        launchCoroutine {
            var apparatusId: String? = null
            var apparatusTrackId: String? = null
            var eventId: String? = null
            withContext(Dispatchers.Default) {
                val apparatus = _events.value
                    .flatMap { it.apparatuses }
                    .firstOrNull { track -> track.contestants.any { it.contestantSlotId == contestantSlotId } }
                apparatusTrackId = apparatus?.apparatusTrackId
                eventId = _selectedEventId.value
                apparatusId = apparatus?.apparatusId
            }
            _actions.emit(
                CompetitionAction.OpenPerformanceSingle(
                    contestantSlotId,
                    apparatusTrackId ?: return@launchCoroutine,
                    tournamentId,
                    apparatusId,
                    eventId ?: return@launchCoroutine
                )
            )
        }
    }

    override fun openSchedule(tournamentId: String) {
        launchCoroutine {
            _actions.emit(CompetitionAction.OpenSchedule(tournamentId))
        }
    }

    override fun selectApparatus(apparatusTrackId: String) {
        _selectedApparatusTrackId.value = apparatusTrackId
        launchCoroutine {
            val position = getAndroidApparatusListPosition(apparatusTrackId)
            _scrollToPosition.emit(
                ScrollToPosition(position, ScrollToPosition.ScrollTrigger.SelectApparatus)
            )
        }
    }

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

    override fun selectEventAndContestant(eventId: String?, contestantSlotId: String?) {
        launchCoroutine {
            _selectedEventAndContestant.emit(SelectedEventAndContestant(eventId, contestantSlotId))
        }
    }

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

    override fun setApplicationOpenMessageClosedForTournament() {
        launchCoroutine {
            userPreferences.addApplicationsOpenMessageTournament(tournamentId)
            // Updates local details so the banner hides without waiting for a refetch.
            _competitionDetails.value =
                _competitionDetails.value?.copy(showApplicationOpenMessage = false)
        }
    }

    override fun shareCompetition() {
        launchCoroutine {
            val details = _competitionDetails.value ?: return@launchCoroutine
            _actions.emit(
                CompetitionAction.ShareCompetition(
                    details.id,
                    details.name,
                    details.audienceCode ?: return@launchCoroutine
                )
            )
        }
    }

    override fun toggleCollapsibleTurnus(turnus: PresentableCompetitionScheduleTurnus) {
        launchCoroutine {
            // Needs a schedule already emitted by loadSchedule. Before that replayCache is empty
            // and [0] throws.
            val schedule = _schedule.replayCache[0]
            val updatedSchedule = schedule.copy(
                days = schedule.days?.map { day ->
                    day.copy(
                        disciplines = day.disciplines?.map { discipline ->
                            discipline.copy(
                                turnuses = discipline.turnuses?.map {
                                    // Turnuses are matched by equality, so every turnus equal to
                                    // the given one flips its collapsed state.
                                    it.copy(isCollapsed = if (it == turnus) !it.isCollapsed else it.isCollapsed)
                                }
                            )
                        }
                    )
                }
            )
            _schedule.emit(updatedSchedule)
        }
    }
}
