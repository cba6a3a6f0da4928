package com.lanrenor.platinumleague.shared.feature.competition.competition

import app.competition.EventResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper that replaces the matching event in the current list with each updated event.
 */
internal class EventReplacingFlow(
    private val source: Flow<EventResult>,
    private val impl: SydaZoImpl
) : Flow<List<EventResult>> {
    override suspend fun collect(collector: FlowCollector<List<EventResult>>) {
        source.collect { updatedEvent ->
            val currentEvents = impl.eventsState.value
            collector.emit(
                currentEvents.map { existing ->
                    if (existing.eventId == updatedEvent.eventId) updatedEvent else existing
                }
            )
        }
    }
}
