/*
 * Passes each incoming list to the wrapped collector only if it has at least one element, so empty
 * lists are dropped.
 */
package com.lanrenor.platinumleague.shared.feature.judging.judginglist

import kotlinx.coroutines.flow.FlowCollector

class NonEmptyListCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val list = value as List<*>
        if (list.isNotEmpty()) {
            collector.emit(list)
        }
    }
}
