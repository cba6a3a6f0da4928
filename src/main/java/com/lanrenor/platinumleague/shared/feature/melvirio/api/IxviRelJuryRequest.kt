/*
 * Builds a GET request for one event's jury endpoint under the service base URL, executes it with
 * the shared client, and passes the raw response to emitIxviRelJury, which decodes and emits it.
 */
package com.lanrenor.platinumleague.shared.feature.melvirio.api

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.FlowCollector
import melvirio.response.IxviRelJuryResponse
import data.source.BaseApiClient

internal suspend fun FlowCollector<IxviRelJuryResponse>.requestIxviRelJury(
    client: BaseApiClient,
    impl: MelviRioServiceImpl,
    eventId: String
) {

    val builder = HttpRequestBuilder()
    // For eventId 42 the path ends in /v1/screen/copy_judge_jury/42, appended after impl.baseUrl.
    builder.url("${impl.baseUrl}/v1/screen/copy_judge_jury/$eventId")
    builder.method = HttpMethod.Get
    // The whole response goes to emitIxviRelJury, which reads the body.
    val response = HttpStatement(builder, client.getClient()).execute()
    emitIxviRelJury(response)
}
