/*
 * Loads one turnus of a tournament schedule, picks out the contestant slots of one rotation, and
 * lets the screen reorder and save them. Loading starts at construction. It fetches the turnus
 * data, publishes the turnus with its apparatus on one replay flow and the flattened slots on
 * another, and keeps the loaded slots as the baseline for detecting changes. Saving reads the
 * discipline id stored during the load and the turnus from the replay flow. One-off effects such
 * as close, the confirm dialog and error messages go out on a separate flow.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import app.competition.ScheduleApparatuses
import app.competition.ScheduleTurnusData
import app.sydazo.DrarolioOrderingViewModel
import app.sydazo.PresentableScheduleTurnusWithApparatus
import app.flow.asCFlow
import app.mapper.competition.toContestantSlots
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.core.LoadState
import com.lanrenor.platinumleague.shared.extensions.createReplaySharedFlow
import com.lanrenor.platinumleague.shared.feature.ralribex.Apparatus
import competition.schedule.model.ManageScheduleContestantOrderingRequest
import data.remote.TournamentDataSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.firstOrNull

class JudgingScheduleViewModelImpl(
    private val tournamentId: String,
    private val scheduleTurnusId: String,
    private val scheduleApparatusId: String,
    private val rotationIndex: Int,
    private val eventsRepo: TournamentDataSource,
) : DrarolioOrderingViewModel() {

    /**
     * Filled from the loaded turnus data and sent as the discipline in the save request.
     */
    private var selectedDisciplineId: String = ""

    /**
     * Has no replay, so screen effects only reach collectors that are active when they are
     * emitted.
     */
    private val eventChannel = MutableSharedFlow<CompetitionEffect>()
    private val eventFlow = eventChannel.asCFlow()
    override fun getItemsFlow() = eventFlow

    private val turnusSelectionChannel = createReplaySharedFlow<PresentableScheduleTurnusWithApparatus>()
    private val turnusSelectionFlow = turnusSelectionChannel.asCFlow()
    override fun getSelectedTurnusFlow() = turnusSelectionFlow

    /**
     * Holds the slots as loaded, not as reordered, so onCloseOrBack can tell whether the user
     * changed the order.
     */
    private var contestantSlots: List<PresentableManageScheduleContestantSlot> = emptyList()

    private val contestantSlotsChannel = createReplaySharedFlow<List<PresentableManageScheduleContestantSlot>>()
    private val contestantSlotsFlow: CFlow<List<PresentableManageScheduleContestantSlot>> = contestantSlotsChannel.asCFlow()
    override fun getRotationFlow() = contestantSlotsFlow

    /**
     * Exposes the constructor's rotation index as text, e.g. 2 becomes "2".
     */
    override val rotationIndexString: String = rotationIndex.toString()

    init {
        loadContestantSlots()
    }

    private fun loadContestantSlots() {
        launch {
            setLoadingState(LoadState.Loading)

            val apiCall = eventsRepo.getTournamentScheduleTurnusData(
                tournamentId,
                scheduleApparatusId,
                scheduleTurnusId
            )

            // Runs with the fetched turnus data and publishes both the turnus and the slots.
            handleApiCall(apiCall) { scheduleTurnusData ->
                selectedDisciplineId = scheduleTurnusData.disciplineId

                setSelectedTurnusWithApparatus(scheduleTurnusData)

                setLoadingState(LoadState.Loaded)

                // The mapper also runs on an empty list when the rotation or its groups are missing
                contestantSlots = (
                    scheduleTurnusData.rotations
                        .firstOrNull { it.rotationIndex == rotationIndex.toString() }
                        ?.groups
                        ?.flatMap { it.blocks?.flatMap { block -> block.contestantSlots } ?: emptyList() }
                        ?: emptyList()
                ).toContestantSlots()

                // The rotation is matched by comparing its index string with rotationIndex, e.g. 2
                // matches "2". The field is assigned before emitting so the baseline equals what
                // the screen first shows.
                contestantSlotsChannel.emit(contestantSlots)
            }
        }
    }

    /**
     * Rebuilds the turnus and apparatus from the loaded data. Reordering is always enabled here,
     * and days stays empty because only this one turnus is shown.
     */
    private fun setSelectedTurnusWithApparatus(scheduleTurnusData: ScheduleTurnusData) {
        launch {
            turnusSelectionChannel.emit(
                PresentableScheduleTurnusWithApparatus(
                    ScheduleApparatuses.ScheduleApparatus.ScheduleDay.ScheduleTurnus(
                        scheduleTurnusId = scheduleTurnusId,
                        scheduleApparatusId = scheduleApparatusId,
                        turnusName = scheduleTurnusData.turnusName,
                        turnusInfo = scheduleTurnusData.turnusInfo,
                        startDateTime = scheduleTurnusData.startDateTime,
                        durationLabel = scheduleTurnusData.durationLabel,
                        canReorderGymnasts = true,
                        isLive = scheduleTurnusData.isLive
                    ),
                    ScheduleApparatuses.ScheduleApparatus(
                        apparatus = Apparatus.findById(scheduleTurnusData.apparatusId.toInt()),
                        apparatusId = scheduleTurnusData.apparatusId,
                        apparatusName = scheduleTurnusData.apparatusName,
                        days = listOf()
                    )
                )
            )
        }
    }

    override fun onCloseOrBack(
        contestantSlots: List<PresentableManageScheduleContestantSlot>
    ) {
        // If oldItems are same as newItems it means nothing changed
        launch {
            // Only ids are compared, in order. For example, [a, b, c] against [b, a, c] differs
            // and triggers the dialog.
            val oldIds = this@JudgingScheduleViewModelImpl.contestantSlots.map { it.contestantSlotId }
            val newIds = contestantSlots.map { it.contestantSlotId }

            // An unchanged order closes at once without asking.
            if (oldIds == newIds) {
                confirmClose()
            } else {
                eventChannel.emit(CompetitionEffect.ShowConfirmCloseDialog)
            }
        }
    }

    /**
     * Sends the slot ids in the order the screen passes them, which becomes the new start order
     * for this rotation.
     */
    override fun updateStartListForRotation(contestantSlots: List<PresentableManageScheduleContestantSlot>) {
        launch {
            setLoadingState(LoadState.Loading)

            val orderedSlotIds = contestantSlots.map { it.contestantSlotId }
            // The turnus and apparatus ids come from the turnus published during the load.
            val selectedTurnus = turnusSelectionFlow.firstOrNull() ?: return@launch
            val apiCall = eventsRepo.updateStartListForRotation(
                tournamentId,
                ManageScheduleContestantOrderingRequest(
                    discipline = selectedDisciplineId.toInt(),
                    rotationIndex = rotationIndex,
                    scheduleApparatusId = selectedTurnus.turnus.scheduleApparatusId,
                    scheduleTurnusId = selectedTurnus.turnus.scheduleTurnusId,
                    contestantSlotIds = orderedSlotIds
                )
            )

            // Both outcomes clear the loading state. Success closes the ordering screen, while an
            // error keeps it open and shows the message.
            handleApiCallWithError(
                apiCall,
                onError = { error ->
                    setLoadingState(LoadState.Loaded)
                    eventChannel.emit(CompetitionEffect.ShowErrorMessage(error.error))
                },
                onSuccess = {
                    setLoadingState(LoadState.Loaded)
                    eventChannel.emit(CompetitionEffect.CloseRotationOrdering)
                }
            )
        }
    }

    /**
     * Shared by onCloseOrBack and the confirm dialog path to close the ordering screen.
     */
    override fun confirmClose() {
        launch {
            eventChannel.emit(CompetitionEffect.CloseRotationOrdering)
        }
    }

}
