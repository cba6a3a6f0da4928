/*
 * Maps a flow of PresenceResponse into a flow of string lists. Each collection subscribes to the
 * source again and forwards every response's items through PresenceMapCollector.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import presence.PresenceResponse

internal class PresenceMapFlow(
    private val source: Flow<PresenceResponse>
) : Flow<List<String>> {
    override suspend fun collect(downstream: FlowCollector<List<String>>) {
        source.collect(PresenceMapCollector(downstream))
    }
}
