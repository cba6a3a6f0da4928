/*
 * Converts each upstream Set of strings into a List, keeping the set's iteration order, and emits
 * it downstream.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import kotlinx.coroutines.flow.FlowCollector

class SetToListCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val setValue = value as Set<String>
        val list = setValue.toList()
        collector.emit(list)
    }
}
