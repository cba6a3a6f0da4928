package com.lanrenor.platinumleague.shared.feature.melvirio.programs

import app.flow.asCFlow
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.extensions.createEventSharedFlow
import melnetro.JudgeSlotManageListForTournament
import repository.ScoreRepository
import ui.base.FlowViewModel

class MelviRioProgramsViewModelImpl(
    private val judgesRepository: ScoreRepository,
    override val tournamentId: String,
    override val disciplineId: String,
) : FlowViewModel() {
    /**
     * This is the shared flow that fetched results are emitted into; flow exposes it to
     * collectors.
     */
    private val scope = createEventSharedFlow<JudgeSlotManageListForTournament>()
    override val flow: CFlow<JudgeSlotManageListForTournament> = scope.asCFlow()
    init {
        // The fetch runs only once, at construction; nothing else in this class reloads judges.
        launch {
            val apiCall = judgesRepository.getJudgeSlotManageListForTournament(tournamentId, disciplineId)
            // Forward every fetched result to the shared event flow.
            apiCall.handleApiCall { event ->
                scope.emit(event)
            }
        }

    }
}
