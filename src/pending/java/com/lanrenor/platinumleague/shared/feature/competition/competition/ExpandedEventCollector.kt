package com.lanrenor.platinumleague.shared.feature.competition.competition

import kotlinx.coroutines.flow.FlowCollector
import app.competition.CompetitionNavigation.Event
import app.competition.EventResult

class ExpandedEventCollector(
    private val viewModel: SydaZoImpl,
    private val event: Event
) {

    // Emits an empty result first while the event is not expanded.
    suspend fun emit(collector: FlowCollector<EventResult?>) {
        // combine waits for every flow's first value, so a collapsed event supplies null.
        if (!viewModel.expandedState.value.contains(event.id)) {
            collector.emit(null)
        }
    }

}
