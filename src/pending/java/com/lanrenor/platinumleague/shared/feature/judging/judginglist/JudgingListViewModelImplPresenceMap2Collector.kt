/*
 * Collector that takes presence responses from upstream and passes only the result of items()
 * downstream.
 */
package com.lanrenor.platinumleague.shared.feature.judging.judginglist

import kotlinx.coroutines.flow.FlowCollector
import presence.PresenceResponse

class JudgingListViewModelImplPresenceMap2Collector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A value that is not a PresenceResponse, including null, throws ClassCastException here.
        val response = value as PresenceResponse
        downstream.emit(response.items())
    }
}
