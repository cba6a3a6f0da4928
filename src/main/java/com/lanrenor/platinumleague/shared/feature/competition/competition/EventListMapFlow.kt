/*
 * Wraps a source flow so that each list it emits goes through an EventListMapCollector before it
 * reaches the downstream collector. The source is collected again on every call to collect.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EventListMapFlow(
    private val source: Flow<List<String>>
) : Flow<List<String>> {
    override suspend fun collect(downstream: FlowCollector<List<String>>) {
        source.collect(EventListMapCollector(downstream))
    }
}
