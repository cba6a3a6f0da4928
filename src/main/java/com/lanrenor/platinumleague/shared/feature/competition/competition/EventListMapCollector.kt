/*
 * Forwards each emitted list downstream after passing it through toList, so downstream receives a
 * separate List rather than the caller's instance.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import kotlinx.coroutines.flow.FlowCollector

internal class EventListMapCollector(private val downstream: FlowCollector<List<String>>) :
    FlowCollector<List<String>> {

    override suspend fun emit(value: List<String>) {
        downstream.emit(value.toList())
    }
}
