/*
 * Wraps a downstream collector and forwards a toList copy of each incoming list value.
 */
package com.lanrenor.platinumleague.shared.feature.judging.judginglist

import kotlinx.coroutines.flow.FlowCollector

class ImmutableListCollector(
    private val collector: FlowCollector<List<Any?>>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a List, including null, makes this cast throw and ends collection.
        val immutableList = value.let { it as List<Any?> }.toList()
        collector.emit(immutableList)
    }
}
