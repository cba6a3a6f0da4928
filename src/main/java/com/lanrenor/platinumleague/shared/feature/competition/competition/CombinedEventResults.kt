/*
 * Merges many nullable result flows into one flow of lists that holds the latest value from each
 * source.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import app.competition.EventResult

class CombinedEventResults(private val flows: List<Flow<EventResult?>>) :
    Flow<List<EventResult?>> {

    override suspend fun collect(collector: FlowCollector<List<EventResult?>>) {
        // Emits only after every source has emitted once; an empty list of flows emits nothing.
        combine(flows) { flows: Array<EventResult?> -> flows.toList() }
            .collect(collector)
    }

}
