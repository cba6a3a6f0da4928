/*
 * Turns each CompetitionNavigation from the source into one flat list of its events by joining the
 * groups in eventsGrouped in their order.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import com.lanrenor.platinumleague.shared.feature.competition.repository.model.CompetitionNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventsGroupedFlow(private val source: Flow<CompetitionNavigation>) :
    Flow<List<CompetitionNavigation.Event>> {
    public override suspend fun collect(collector: FlowCollector<List<CompetitionNavigation.Event>>) {
        // Each source value emits exactly once, even when the flattened list is empty; for
        // example, groups [[a, b], [c]] emit [a, b, c].
        source.collect { value: CompetitionNavigation ->
            collector.emit(value.eventsGrouped.flatten())
        }
    }
}
