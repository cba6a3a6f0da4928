/*
 * Builds a GET request for one event's judge-jury list under the service base URL, executes it
 * with the client from BaseApiClient, and hands the response to emitMelviRioListForEvent to decode
 * and emit.
 */
package com.lanrenor.platinumleague.shared.feature.melvirio.api

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.FlowCollector
import melvirio.response.MelviRioListForEventResponse
import data.source.BaseApiClient

internal suspend fun FlowCollector<MelviRioListForEventResponse>.requestMelviRioListForEvent(
    client: BaseApiClient,
    impl: MelviRioServiceImpl,
    eventId: String
) {

    val builder = HttpRequestBuilder()
    // For eventId 42 the request targets impl.baseUrl followed by
    // /v1/screen/event_judge_jury_list/42.
    builder.url("${impl.baseUrl}/v1/screen/event_judge_jury_list/$eventId")
    builder.method = HttpMethod.Get
    // The response goes to emitMelviRioListForEvent for decoding.
    val response = HttpStatement(builder, client.getClient()).execute()
    emitMelviRioListForEvent(response)
}
