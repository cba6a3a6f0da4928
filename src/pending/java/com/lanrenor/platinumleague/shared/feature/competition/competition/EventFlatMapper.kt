/*
 * Turns each list of events into one combined flow of their results and pipes it into the
 * collector.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart
import app.competition.CompetitionNavigation.Event
import app.competition.EventResult

class EventFlatMapper(private val viewModel: SydaZoImpl) {

    // Combines the result flows of all events and forwards them to the collector.
    suspend fun emit(collector: FlowCollector<List<EventResult?>>, value: List<Event>) {
        // ExpandedEventCollector runs in onStart, so an event that is not expanded first yields
        // null, and the combined list can emit without waiting for that event's results.
        value
            .map { event ->
                viewModel.expandedState.mapExpandedState(event)
                    .filterExpanded()
                    .mapEventResult(viewModel, event)
                    .onStart { ExpandedEventCollector(viewModel, event).emit(this) }
            }
            .run { CombinedEventResults(this) }
            .run { collector.emitAll(this) }
    }

}
