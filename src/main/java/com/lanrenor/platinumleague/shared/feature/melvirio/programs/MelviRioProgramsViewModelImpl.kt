/*
 * Loads a tournament discipline's judge-slot list from the score repository when the view model is
 * built, and exposes the results as an event stream. The fetch starts in init, and each result is
 * pushed into a shared flow that getEvents returns as a CFlow.
 */
package com.lanrenor.platinumleague.shared.feature.melvirio.programs

import app.flow.asCFlow
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.extensions.createEventSharedFlow
import melnetro.JudgeSlotManageListForTournament
import repository.ScoreRepository
import ui.base.FlowViewModel

class MelviRioProgramsViewModelImpl(
    private val judgesRepository: ScoreRepository,
    private val tournamentId: String,
    private val disciplineId: String,
) : FlowViewModel() {
    private val listFlow = createEventSharedFlow<JudgeSlotManageListForTournament>()
    private val flow: CFlow<JudgeSlotManageListForTournament> = listFlow.asCFlow()

    override fun getEvents() = flow
    /**
     * The message and the title return the raw tournament and discipline ids as given to the
     * constructor.
     */
    override fun getMessage() = tournamentId
    override fun getTitle() = disciplineId

    init {
        launch {
            val apiCall = judgesRepository.getJudgeSlotManageListForTournament(tournamentId, disciplineId)
            // Forward every fetched result to the shared event flow.
            collectFlow(apiCall) { event ->
                listFlow.emit(event)
            }
        }

    }
}
