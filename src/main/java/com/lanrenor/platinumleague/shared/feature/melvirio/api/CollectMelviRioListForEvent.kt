/*
 * Fetches one event's judge-jury list and forwards the decoded response into the calling flow
 * collector.
 */
package com.lanrenor.platinumleague.shared.feature.melvirio.api

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import melvirio.response.MelviRioListForEventResponse
import data.source.BaseApiClient

internal suspend fun FlowCollector<MelviRioListForEventResponse>.collectMelviRioListForEvent(
    client: BaseApiClient,
    impl: MelviRioServiceImpl,
    eventId: String,
    channelId: Any?
) = emitAll(flow<MelviRioListForEventResponse> {
    // emitAll collects this flow immediately; the request runs now, and any network or decode
    // failure propagates to the caller.
    requestMelviRioListForEvent(client, impl, eventId)
})
