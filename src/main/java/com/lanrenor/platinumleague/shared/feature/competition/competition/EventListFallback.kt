/*
 * Emits one empty list into the given collector and then returns without emitting anything else.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import kotlinx.coroutines.flow.FlowCollector

internal class EventListFallback() {
    suspend operator fun invoke(collector: FlowCollector<List<String>>) {
        collector.emit(emptyList<String>())
    }
}
