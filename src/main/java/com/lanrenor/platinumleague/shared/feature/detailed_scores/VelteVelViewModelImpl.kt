/*
 * Drives a detailed-scores screen. It loads the tournament's navigation and flattens it into one
 * list of events. It keeps one live scores flow per event and merges them into scoresFlow, then
 * combines those scores with the events and the expanded event ids into UI rows. The selected
 * event id and the selected apparatus are state flows that selectEvent and submitScore change. The
 * position helpers count rows in the latest built list and return 0 until the first list exists.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import app.competition.CompetitionNavigation
import app.flow.asCFlow
import com.lanrenor.platinumleague.shared.extensions.throttleLatest
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel.ContestantSlot
import data.remote.CompetitionDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import repository.DetailedScoresRepository
import app.veltevel.VelteVelUIData
import app.veltevel.EventHeaderData
import app.veltevel.ScoresViewModel

/**
 * initialEventId seeds the selected event, and tournamentId keys the navigation request made in
 * init.
 */
class VelteVelViewModelImpl(
    private val velteVelRepository: DetailedScoresRepository,
    private val competitionRepository: CompetitionDataSource,
    initialEventId: String,
    private val tournamentId: String
) : ScoresViewModel() {

    /**
     * Every change restarts both the selected event's scores request in init and the apparatus
     * list below, through flatMapLatest.
     */
    private val eventId = MutableStateFlow(initialEventId)
    /**
     * Written only by the second init coroutine, while markSelected reads its current value
     * synchronously.
     */
    private val scoresFlow = MutableStateFlow<List<VelteVel>>(emptyList())
    /**
     * Null until the navigation request delivers, then the flattened event list, replaced whole on
     * each emission.
     */
    private val apparatusIdFlow = MutableStateFlow<List<CompetitionNavigation.Event>?>(null)
    private val navigationFlow: StateFlow<List<CompetitionNavigation.Event>?> = apparatusIdFlow
    /**
     * Null until apparatuses emits a non-empty list, or until submitScore or markSelected sets it.
     */
    private val selectedApparatus = MutableStateFlow<Apparatus?>(null)
    private val scoresUpdateFlow = selectedApparatus.asCFlow()
    private val apparatusUpdateFlow = MutableStateFlow<Apparatus?>(null)
    private val apparatusFlows = apparatusUpdateFlow.filterNotNull().asCFlow()
    /**
     * Ids of expanded events, kept free of duplicates by setEventExpanded.
     */
    private val updateScoreEvents = MutableStateFlow<List<String>>(emptyList())
    /**
     * Must stay below eventId, because getSelectedEventId() reads eventId.value and would find it
     * uninitialised if declared earlier.
     */
    private val scroll = MutableStateFlow(setOf(getSelectedEventId()))

    // Buffered so that tryEmit reaches active collectors
    private val eventFlow = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /**
     * eventFlow keeps no replay, so a collector of scoresFlow() only sees ids emitted after it
     * subscribed.
     */
    private val messageFlow = eventFlow.debounce(200L).asCFlow()
    private val title = MutableStateFlow("")

    init {
        launch {
            // Each navigation emission flattens eventsGrouped into a single list, keeping group
            // order.
            collectFlow(
                competitionRepository.getCompetitionNavigation(getTournamentId())
                    .flowOn(Dispatchers.Default)
            ) { navigation ->
                apparatusIdFlow.value = navigation.eventsGrouped.flatten()
            }
        }

        // A new distinct event list cancels the previous combined flows. For events A, B and C
        // where B's result fails, the emission holds the scores of A and C only.
        launch {
            getNavigationEvents()
                .map { it.orEmpty() }
                .distinctUntilChanged()
                .flatMapLatest { events ->
                    // One live scores flow per event; an event whose scores fail stays without scores.
                    CombineFlow(events.map { event ->
                        velteVelRepository.getVelteVel(event.id).map { it.getOrNull() }
                    }.toTypedArray()).map { it.filterNotNull() }
                }
                .distinctUntilChanged()
                .throttleLatest(200L)
                .flowOn(Dispatchers.Default)
                .collectLatest { scores ->
                    scoresFlow.value = scores
                }
        }

        // Each result for the selected event adds its id to the scroll set, so repeated results
        // for one event leave the set unchanged.
        launch {
            eventId
                .filterNotNull()
                .flatMapLatest { currentEventId ->
                    velteVelRepository.getVelteVel(currentEventId)
                }
                .collectResult { eventScores ->
                    scroll.update { loaded -> loaded + eventScores.eventId }
                }
        }

        // No per-apparatus scores exist: each event's scores flow above already refetches on the
        // event's live channels.
    }

    /**
     * All three inputs are state flows, so combine builds a first list at once. stateIn starts
     * eagerly with null, and the position helpers treat that null as 0.
     */
    override val velteVelObservable: StateFlow<List<VelteVelUIData>?> =
        combine(
            scoresFlow,
            getNavigationEvents().map { it.orEmpty() }.distinctUntilChanged(),
            updateScoreEvents,
        ) { scores, events, expandedEventIds ->
            VelteVelObservable()(scores, events, expandedEventIds)
        }
            .distinctUntilChanged()
            .throttleLatest(200L)
            .flowOn(Dispatchers.Default)
            .onEach { renderScores ->
                // Scroll back to the selected event once several events are shown
                if (renderScores.size > 1) {
                    // Only the last event id emitted within 200 ms reaches scoresFlow() collectors,
                    // because of the debounce on messageFlow.
                    eventFlow.tryEmit(getSelectedEventId())
                }
            }
            .stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * Only fills selectedApparatus while it is null, so a user's choice survives later score
     * updates, and an empty list leaves it null.
     */
    override val apparatuses = eventId
        .flatMapLatest { currentEventId ->
            ApparatusesInlinedFlow(scoresFlow, currentEventId)
        }
        .onEach { list ->
            if (selectedApparatus.value == null) {
                selectedApparatus.value = list.firstOrNull()
            }
        }
        .asCFlow()

    /**
     * This is 1 when the event header is shown and 0 otherwise.
     */
    private fun VelteVelUIData.countVisibleSlots() =
        listOf(eventHeaderData.show).count { it }

    /**
     * With all-around expanded, judges assigned, header shown and 3 all-around results, this is
     * 3 + (3 + 1) = 7 rows.
     */
    private fun VelteVelUIData.countVisibleRows(): Int =
        listOf(
            isAllAroundExpanded,
            numberOfJudgeSlotsAssigned > 0,
            eventHeaderData.show
        ).count { it } + if (allAroundResults.isNotEmpty()) allAroundResults.size + 1 else 0

    /**
     * Sets the apparatus before the event. Because the apparatus is then non-null, the apparatus
     * list restarted by the eventId change keeps that track. A contestant found in no track leaves
     * both selections unchanged.
     */
    private fun ContestantSlot.markSelected() {
        val allTracks = scoresFlow.value.flatMap { it.apparatusTracks }
        val selectedTrack = allTracks.firstOrNull { track ->
            track.contestantSlots.firstOrNull { slot -> slot.contestantId == contestantId } != null
        }
        if (selectedTrack != null) {
            selectedApparatus.value = Apparatus(
                id = selectedTrack.apparatusTrackId,
                name = selectedTrack.apparatusName,
            )
        }
        val selectedScores = scoresFlow.value.firstOrNull { scores ->
            scores.apparatusTracks.any { track ->
                track.contestantSlots.any { slot -> slot.contestantId == contestantId }
            }
        }
        if (selectedScores != null) {
            eventId.value = selectedScores.eventId
        }
    }

    // Rows above the given event: header rows plus each track's slots and its own row
    override fun getEventPosition(eventId: String): Int {
        val visibleScores = velteVelObservable.value ?: return 0
        // For events A and B, asking for B counts only A. If A has 2 rows and two tracks with 3
        // slots and 0 slots, that gives 2 + (3+1) + (1+1) = 8. An unknown id sums every event.
        return visibleScores.takeWhile { it.eventId != eventId }.sumOf { scores ->
            scores.countVisibleRows() + scores.apparatusTracks.sumOf { track ->
                maxOf(1, track.contestantSlots.size) + 1
            }
        }
    }

    /**
     * Headers count for events up to and including the one holding the contestant. If a first
     * event has 3 slots and the contestant is the second slot of the next event, with both headers
     * shown, this gives 4 slots + 2 headers = 6. An unknown contestant gives index -1, no headers
     * and every slot.
     */
    override fun getContestantPosition(eventId: String, contestantId: String): Int {
        val visibleScores = velteVelObservable.value ?: return 0
        val ballIndex = visibleScores.indexOfFirst { scores ->
            scores.apparatusTracks.any { track ->
                track.contestantSlots.any { it.contestantId.toString() == contestantId }
            }
        }
        val headerCount = visibleScores.subList(0, ballIndex + 1).sumOf { it.countVisibleSlots() }
        val slotsBefore = visibleScores
            .flatMap { it.apparatusTracks }
            .flatMap { it.contestantSlots }
            .takeWhile { it.contestantId.toString() != contestantId }
        return slotsBefore.size + headerCount
    }

    /**
     * Reads the current value synchronously, so it can be called while properties are still being
     * initialised.
     */
    override fun getSelectedEventId(): String = eventId.value

    override fun scoresFlow() = messageFlow

    /**
     * Emits null until some apparatus has been selected.
     */
    override fun apparatusFlow() = scoresUpdateFlow

    override fun resultFlow() = apparatusFlows

    /**
     * This returns the tournament id, which the navigation request above receives.
     */
    override fun getTournamentId(): String = tournamentId

    override fun selectEvent(eventId: String) {
        this.eventId.value = eventId
    }

    /**
     * Types other than these three are ignored, and an Apparatus with an empty id keeps the
     * previous selection.
     */
    override fun submitScore(item: Any) {
        when (item) {
            is Apparatus -> {
                if (item.id.isNotEmpty()) {
                    selectedApparatus.value = item
                }
            }

            is ContestantSlot -> item.markSelected()
            is EventHeaderData -> selectEvent(item.eventId)
        }
    }

    /**
     * Returns the same list when nothing changes, so the state flow does not emit and
     * velteVelObservable is not rebuilt.
     */
    override fun setEventExpanded(eventId: String, expanded: Boolean) {
        updateScoreEvents.update { current ->
            when {
                expanded && eventId !in current -> current + eventId
                !expanded && eventId in current -> current - eventId
                else -> current
            }
        }
    }

    /**
     * Counts rows of events up to and including the one holding the track, plus max(1, slots)+1
     * for each earlier track. For a first event with 3 rows and tracks of 0 and 4 slots, a second
     * event's first track gets 3 + 3 + (1+1) + (4+1) = 13.
     */
    override fun getApparatusIndex(apparatus: Apparatus): Int {
        val visibleScores = velteVelObservable.value ?: return 0
        val ballIndex = visibleScores.indexOfFirst { scores ->
            scores.apparatusTracks.any { track -> track.apparatusTrackId == apparatus.id }
        }
        val rowCount = visibleScores.subList(0, ballIndex + 1).sumOf { it.countVisibleRows() }
        val tracksBefore = visibleScores
            .flatMap { it.apparatusTracks }
            .takeWhile { it.apparatusTrackId != apparatus.id }
        return tracksBefore.sumOf { maxOf(1, it.contestantSlots.size) + 1 } + rowCount
    }

    /**
     * Emits null until the navigation request has delivered events.
     */
    override fun getNavigationEvents() = navigationFlow

    private companion object
}
