package com.lanrenor.platinumleague.shared.feature.melvirio.api

import data.source.BaseApiClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import melvirio.response.JudgeSlotManageListForTournamentResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * HTTP fetch for program-level refresh.
 * GET /v1/screen/tournament/{tournamentId}/program/{programId}/judge_slot_manage_list
 */
internal fun programRefreshFetch(
    baseService: BaseApiClient,
    service: MelviRioServiceImpl,
    tournamentId: String,
    programId: String
): suspend FlowCollector<JudgeSlotManageListForTournamentResponse>.() -> Unit = {
    val client = baseService.client
    val url = service.baseUrl + "/v1/screen/tournament/" + tournamentId + "/program/" + programId +
        "/judge_slot_manage_list"
    val builder = HttpRequestBuilder()
    builder.url(url)
    builder.method = HttpMethod.Get
    val response = HttpStatement(builder, client).execute()
    emit(response.body<JudgeSlotManageListForTournamentResponse>())
}
