/*
 * Adapts a collector of string lists to accept PresenceResponse values and passes only each
 * response's items downstream.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import kotlinx.coroutines.flow.FlowCollector
import presence.PresenceResponse

internal class PresenceMapCollector(private val downstream: FlowCollector<List<String>>) :
    FlowCollector<PresenceResponse> {

    override suspend fun emit(value: PresenceResponse) {
        downstream.emit(value.items)
    }
}
