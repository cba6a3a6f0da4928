/*
 * Wraps a source flow so every collection passes through SelectedEventApparatusesCollector with
 * the stored eventId, which yields the apparatus-track lists for that event.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedEventApparatusesFlow(
    private val source: Flow<Any?>,
    private val eventId: String,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
      source.collect(SelectedEventApparatusesCollector(collector, eventId))
    }
}
