/*
 * Forwards every value of SelectedEventApparatusesMap, built from eventsState and the given
 * string, into the collector, dropping consecutive repeats and suspending until that flow ends.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll

internal inline suspend fun SydaZoImpl.selectedEventApparatusesFlatMap(
    collector: FlowCollector<Any>,
    value: String,
) {
    val selectedEventApparatusesMapValue = SelectedEventApparatusesMap(eventsState, value).distinctUntilChanged()

    collector.emitAll(selectedEventApparatusesMapValue)
}
