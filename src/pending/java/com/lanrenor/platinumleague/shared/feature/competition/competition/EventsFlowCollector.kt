/*
 * Adapts an event-list collector to take navigation values and passes on their grouped events.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import kotlinx.coroutines.flow.FlowCollector
import app.competition.CompetitionNavigation
import app.competition.CompetitionNavigation.Event

class EventsFlowCollector(private val collector: FlowCollector<List<Event>>) :
    FlowCollector<CompetitionNavigation> {

    override suspend fun emit(value: CompetitionNavigation) {
        // Emits once for each navigation value, even when the list is empty.
        collector.emit(value.eventsGrouped.toList())
    }

}
