package com.lanrenor.platinumleague.shared.feature.competition.competition

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.c_2
import kotlinx.coroutines.flow.emitAll

internal inline suspend fun SydaZoImpl.selectedEventApparatusesFlatMap(
    collector: FlowCollector<Any>,
    value: String,
) {
    val selectedEventApparatusesMapValue = c_2.t(SelectedEventApparatusesMap(eventsState, value))

    // Returns only after the inner flow completes, passing along every value it emits.
    collector.emitAll(selectedEventApparatusesMapValue)
}
