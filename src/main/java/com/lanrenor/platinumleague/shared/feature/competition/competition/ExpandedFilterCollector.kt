/*
 * Forwards only true values to the wrapped collector and drops false ones.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import kotlinx.coroutines.flow.FlowCollector

class ExpandedFilterCollector(private val collector: FlowCollector<Any?>) :
    FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A value that is not a Boolean throws ClassCastException here.
        value as Boolean
        if (value) {
            collector.emit(value)
        }
    }

}
