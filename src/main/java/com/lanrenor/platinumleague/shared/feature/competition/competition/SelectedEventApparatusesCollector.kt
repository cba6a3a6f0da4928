/*
 * Replaces each upstream list of EventResult with the apparatus tracks of the first result whose
 * eventId matches the given id.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import app.competition.EventResult
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedEventApparatusesCollector(
    private val downstream: FlowCollector<Any?>,
    private val eventId: String,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      val results = value as List<EventResult>
      val selectedEvent = results.firstOrNull { it.eventId == eventId }
      // With no match an empty list is still emitted, so downstream gets one value per upstream
      // list.
      val apparatuses = selectedEvent?.apparatusTracks ?: emptyList()
      downstream.emit(apparatuses)
    }
}
