/*
 * Manages a competition schedule: it loads the apparatuses for a tournament discipline, tracks the
 * selected apparatus and turnus, fetches turnus data to build a draw sheet, and lets the user
 * reorder contestants in a rotation and submit that order. Selection and screen data live in
 * shared flows made by createReplaySharedFlow, which the UI collects and which the class reads
 * back with firstOrNull to get the current selection. One-shot navigation and error effects go
 * through eventChannel. The expected order of calls is loadApparatuses, openApparatusSchedule,
 * openTurnusSchedule, openRotationOrdering, then updateStartListForRotation or onCloseOrBack.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import com.lanrenor.platinumleague.shared.core.LoadState
import com.lanrenor.platinumleague.shared.extensions.createReplaySharedFlow
import app.competition.ScheduleApparatuses
import app.competition.ScheduleTurnusData
import app.sydazo.CompetitionFormViewModel
import app.sydazo.PresentableScheduleTurnusWithApparatus
import app.sydazo.PresentableTurnusData
import app.flow.asCFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import app.mapper.competition.buildDrawSheet
import app.mapper.competition.toContestantSlots
import competition.schedule.model.ManageScheduleContestantOrderingRequest
import data.remote.TournamentDataSource

class ManageScheduleViewModelImpl(
    private val eventsRepo: TournamentDataSource
) : CompetitionFormViewModel() {

    /**
     * Set only from an accepted turnus data response in openTurnusSchedule; while it is null,
     * openRotationOrdering yields an empty slot list.
     */
    private var schedule: ScheduleTurnusData? = null

    /**
     * Stored by loadApparatuses and reused by every later API call; disciplineId must parse as an
     * Int by the time updateStartListForRotation runs.
     */
    private var tournamentId = ""
    private var disciplineId = ""
    private var disciplineName = ""

    /**
     * Plain MutableSharedFlow with no replay, so effects emitted while nothing collects are
     * dropped rather than queued.
     */
    private val eventChannel = MutableSharedFlow<CompetitionEffect>()
    private val eventFlow = eventChannel.asCFlow()

    private val apparatusesChannel = createReplaySharedFlow<ScheduleApparatuses>()
    private val apparatusesFlow = apparatusesChannel.asSharedFlow().asCFlow()

    private val selectedApparatusChannel =
        createReplaySharedFlow<ScheduleApparatuses.ScheduleApparatus>()

    private val selectedApparatusFlow = selectedApparatusChannel.asCFlow()

    private val turnusChannel = createReplaySharedFlow<PresentableScheduleTurnusWithApparatus>()

    private val selectedTurnusFlow = turnusChannel.asCFlow()

    private val turnusDataChannel = createReplaySharedFlow<PresentableTurnusData?>()
    private val turnusDataFlow = turnusDataChannel.asSharedFlow().asCFlow()

    /**
     * Order of slots as loaded for the open rotation, kept as the baseline that onCloseOrBack
     * compares the edited list against.
     */
    private var contestantSlots = listOf<PresentableManageScheduleContestantSlot>()
    private val rotationChannel =
        createReplaySharedFlow<List<PresentableManageScheduleContestantSlot>?>()

    private val rotationFlow = rotationChannel.asCFlow()

    /**
     * Set by openRotationOrdering and converted with toInt when the new order is sent.
     */
    override var rotationIndex: String = ""

    init {
        launch {
            // Keeps the selected apparatus and turnus in sync whenever the apparatuses are reloaded
            getApparatusesFlow().collectLatest { scheduleApparatuses ->
                val apparatus = getSelectedApparatusFlow().firstOrNull() ?: return@collectLatest
                val selectedApparatus = scheduleApparatuses.apparatuses
                    .firstOrNull { it.apparatusId == apparatus.apparatusId }
                // If the reloaded list no longer contains the old apparatus id, the old selection
                // stays as it was and the turnus step below is skipped.
                selectedApparatus?.let {
                    selectedApparatusChannel.emit(it)
                }
                val turnus = getSelectedTurnusFlow().firstOrNull()
                if (turnus != null && selectedApparatus != null) {
                    // The turnus is matched by scheduleTurnusId across all days of the refreshed
                    // apparatus, so a turnus that moved to another day is still found.
                    selectedApparatus.days.flatMap { it.turnuses }
                        .firstOrNull { it.scheduleTurnusId == turnus.turnus.scheduleTurnusId }
                        ?.let {
                            turnusChannel.emit(
                                PresentableScheduleTurnusWithApparatus(
                                    turnus = it, apparatus = selectedApparatus
                                )
                            )
                        }
                }
            }
        }
    }

    override fun getTurnusDataFlow() = turnusDataFlow

    override fun getApparatusesFlow() = apparatusesFlow

    override fun getSelectedApparatusFlow() = selectedApparatusFlow

    override fun getItemsFlow() = eventFlow

    override fun getRotationFlow() = rotationFlow

    override fun getSelectedTurnusFlow() = selectedTurnusFlow

    override fun onCloseOrBack(contestantSlots: List<PresentableManageScheduleContestantSlot>) {
        launch {
            // Compares only the order of ids: a baseline [a, b, c] against an edited [a, c, b]
            // shows the confirm dialog, while an identical order closes straight away.
            if (this@ManageScheduleViewModelImpl.contestantSlots.map { it.contestantSlotId } ==
                contestantSlots.map { it.contestantSlotId }
            ) confirmClose()
            else eventChannel.emit(
                CompetitionEffect.ShowConfirmCloseDialog
            )
        }
    }

    override fun updateStartListForRotation(contestantSlots: List<PresentableManageScheduleContestantSlot>) {
        launch {
            setLoadingState(LoadState.Loading)
            val contestantSlotIds = contestantSlots.map { it.contestantSlotId }
            val selectedTurnus = getSelectedTurnusFlow().firstOrNull() ?: return@launch
            val order = ManageScheduleContestantOrderingRequest(
                discipline = disciplineId.toInt(),
                rotationIndex = rotationIndex.toInt(),
                scheduleApparatusId = selectedTurnus.turnus.scheduleApparatusId,
                scheduleTurnusId = selectedTurnus.turnus.scheduleTurnusId,
                contestantSlotIds = contestantSlotIds
            )
            // The first lambda handles failure and the second handles success; both reset the
            // loading state before emitting their effect.
            handleApiCallWithError(eventsRepo.updateStartListForRotation(tournamentId, order), {
                setLoadingState(LoadState.Loaded)
                eventChannel.emit(
                    CompetitionEffect.ShowErrorMessage(
                        it.error
                    )
                )
            }, {
                setLoadingState(LoadState.Loaded)
                eventChannel.emit(
                    CompetitionEffect.CloseRotationOrdering
                )
            })
        }
    }

    override fun loadApparatuses(tournamentId: String, disciplineId: String, disciplineName: String) {
        // A fetch happens only when the tournament or discipline id changes; calling again with
        // ids T1 and D1 after a load for T1 and D1 only updates disciplineName.
        val isFirstLoad = !(this.tournamentId == tournamentId && this.disciplineId == disciplineId)
        this.tournamentId = tournamentId
        this.disciplineId = disciplineId
        this.disciplineName = disciplineName
        if (isFirstLoad)
            launch {
                setLoadingState(LoadState.Loading)
                // Emitting an empty list first clears apparatuses from the previous discipline;
                // the init collector then finds no match and leaves the selection untouched.
                apparatusesChannel.emit(ScheduleApparatuses(emptyList()))
                handleApiCall(
                    apiCall = eventsRepo.getTournamentScheduleApparatuses(
                        tournamentId,
                        disciplineId
                    ),
                    action = {
                        setLoadingState(LoadState.Loaded)
                        apparatusesChannel.emit(
                            it
                        )
                    }
                )
            }
    }

    override fun openApparatusSchedule(apparatus: ScheduleApparatuses.ScheduleApparatus) {
        launch {
            // The selection is emitted before the navigation effect so the opened screen can read
            // it.
            selectedApparatusChannel.emit(apparatus)
            eventChannel.emit(CompetitionEffect.OpenScheduleForApparatus)
        }
    }

    override fun openRotationOrdering(rotationIndex: String) {
        launch {
            this@ManageScheduleViewModelImpl.rotationIndex = rotationIndex
            // Clearing the baseline and emitting null before navigating keeps the previous
            // rotation from appearing on the new screen.
            contestantSlots = listOf()
            rotationChannel.emit(null)
            eventChannel.emit(CompetitionEffect.OpenRotationOrdering)
            // Walks from the rotation with this index through its groups and blocks to their
            // contestant slots; null blocks contribute nothing, and a missing rotation gives an
            // empty list.
            val slots = schedule?.rotations
                ?.firstOrNull { it.rotationIndex == rotationIndex }
                ?.groups?.flatMap { group -> group.blocks?.flatMap { it.contestantSlots }.orEmpty() }
                .orEmpty()
                .toContestantSlots()
            contestantSlots = slots
            rotationChannel.emit(slots)
        }
    }

    override fun openTurnusSchedule(turnus: ScheduleApparatuses.ScheduleApparatus.ScheduleDay.ScheduleTurnus) {
        launch {
            setLoadingState(LoadState.Loading)
            // Null clears the previous draw sheet while the new data loads.
            turnusDataChannel.emit(null)
            eventChannel.emit(CompetitionEffect.OpenScheduleForTurnus)
            val app = getSelectedApparatusFlow().firstOrNull() ?: return@launch
            turnusChannel.emit(
                PresentableScheduleTurnusWithApparatus(
                    turnus = turnus,
                    apparatus = app
                )
            )
            // The schedule is stored only for the turnus still selected, so the rotations read
            // later belong to the draw sheet on screen.
            handleApiCall(
                apiCall = eventsRepo.getTournamentScheduleTurnusData(
                    tournamentId,
                    turnus.scheduleApparatusId,
                    turnus.scheduleTurnusId
                ),
                action = {
                    val selectedTurnus = getSelectedTurnusFlow().firstOrNull() ?: return@handleApiCall
                    // Ignore a response for a turnus that is no longer selected
                    if (it.scheduleTurnusId != selectedTurnus.turnus.scheduleTurnusId
                        || it.scheduleApparatusId != selectedTurnus.turnus.scheduleApparatusId
                    ) return@handleApiCall
                    setLoadingState(LoadState.Loaded)
                    schedule = it
                    turnusDataChannel.emit(
                        it.buildDrawSheet(turnus.canReorderGymnasts)
                    )
                }
            )
        }
    }

    /**
     * Emits the same effect as a successful start list update, closing the ordering screen without
     * saving.
     */
    override fun confirmClose() {
        launch {
            eventChannel.emit(CompetitionEffect.CloseRotationOrdering)
        }
    }

}
