package com.lanrenor.platinumleague.shared.feature.melvirio.api

import http.HttpResponseHolder
import io.ktor.client.call.body
import kotlinx.coroutines.flow.FlowCollector
import response.JudgeSlotManageListForTournamentResponse

/**
 * Reads the judge slot list of a tournament from the response body and emits it.
 */
suspend fun FlowCollector<JudgeSlotManageListForTournamentResponse>.collectJudgeSlotManageListForTournament(
    response: HttpResponseHolder,
) {
    // Emits exactly one value; if the body cannot be read as this response type, Ktor throws and
    // nothing is emitted.
    emit(response.call().body<JudgeSlotManageListForTournamentResponse>())
}
