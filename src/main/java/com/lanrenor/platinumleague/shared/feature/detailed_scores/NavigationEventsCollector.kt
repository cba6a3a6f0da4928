/*
 * Wraps a collector of event lists and forwards each received navigation value as one flat list of
 * its grouped events.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import app.competition.CompetitionNavigation
import kotlinx.coroutines.flow.FlowCollector

class NavigationEventsCollector(private val collector: FlowCollector<List<CompetitionNavigation.Event>>) : FlowCollector<CompetitionNavigation?> {
    override suspend fun emit(value: CompetitionNavigation?) {
        // A null navigation yields an empty list instead of skipping the emission, and groups are
        // joined in order, so [[a,b],[c]] becomes [a,b,c].
        val events = (value?.eventsGrouped ?: emptyList()).flatten()
        collector.emit(events)
    }
}
