package com.lanrenor.platinumleague.shared.feature.melvirio.api

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.flow.FlowCollector
import melvirio.response.JudgeSlotManageListForTournamentResponse

/**
 * Reads the judge slot list of a tournament from the response body and emits it.
 */
suspend fun FlowCollector<JudgeSlotManageListForTournamentResponse>.collectJudgeSlotManageListForTournament(
    response: HttpResponse,
) {
    // Emits exactly one value; if the body cannot be read as this response type, Ktor throws and
    // nothing is emitted.
    emit(response.body<JudgeSlotManageListForTournamentResponse>())
}
