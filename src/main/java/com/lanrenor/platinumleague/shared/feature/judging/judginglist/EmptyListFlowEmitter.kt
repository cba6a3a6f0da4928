/*
 * Sends exactly one empty list downstream per invoke call and adds nothing else to the collector.
 */
package com.lanrenor.platinumleague.shared.feature.judging.judginglist

import kotlinx.coroutines.flow.FlowCollector

class EmptyListFlowEmitter {
    suspend fun invoke(
        collector: FlowCollector<List<Any>>
    ) {
        val emptyList = emptyList<Any>()
        collector.emit(emptyList)
    }
}
