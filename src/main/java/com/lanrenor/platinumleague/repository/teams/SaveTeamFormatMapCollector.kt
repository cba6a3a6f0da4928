package com.lanrenor.platinumleague.repository.teams

import result.Result2
import result.map
import kotlinx.coroutines.flow.FlowCollector

/**
 * A forwarding decorator that intercepts flow emissions and maps their values
 * with [SaveTeamFormatPredicate].
 *
 * @property downstream The target collector that receives the transformed data payload.
 */
class SaveTeamFormatMapCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {

    /**
     * Maps incoming emissions using [SaveTeamFormatPredicate] before forwarding
     * them to the downstream collector.
     *
     * @param value The incoming raw emitted value from the upstream source.
     */
    override suspend fun emit(value: Any?) {
        // Every upstream value must be a Result2. Any other value, null included, fails this cast
        // and throws before anything reaches the downstream collector.
        downstream.emit((value as Result2<*>).map(SaveTeamFormatPredicate))
    }
}
