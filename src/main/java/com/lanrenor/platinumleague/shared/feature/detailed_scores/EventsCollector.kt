/*
 * Turns each navigation value into one flat list of events, in group order.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import app.competition.CompetitionNavigation
import kotlinx.coroutines.flow.FlowCollector

class EventsCollector(
    private val collector: FlowCollector<List<CompetitionNavigation.Event>>
) : FlowCollector<CompetitionNavigation?> {
    override suspend fun emit(value: CompetitionNavigation?) {
        // A null navigation gives an empty list. Groups [[a, b], [c]] give [a, b, c].
        collector.emit((value?.eventsGrouped ?: emptyList()).flatten())
    }
}
