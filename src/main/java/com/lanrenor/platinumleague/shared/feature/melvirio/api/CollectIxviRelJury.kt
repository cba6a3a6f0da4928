/*
 * Fetches one event's jury response and forwards it into the calling flow collector.
 */
package com.lanrenor.platinumleague.shared.feature.melvirio.api

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import melvirio.response.IxviRelJuryResponse
import data.source.BaseApiClient

internal suspend fun FlowCollector<IxviRelJuryResponse>.collectIxviRelJury(
    client: BaseApiClient,
    impl: MelviRioServiceImpl,
    eventId: String,
    channelId: Any?,
) = emitAll(flow<IxviRelJuryResponse> {
    // emitAll collects this flow immediately, so request and decode errors surface to the caller.
    requestIxviRelJury(client, impl, eventId)
})
