/*
 * Casts each upstream value to SlotStatusResponse and passes only its statuses list downstream;
 * any other value makes the cast throw.
 */
package com.lanrenor.platinumleague.shared.feature.judging.judginglist

import kotlinx.coroutines.flow.FlowCollector
import slotstatus.SlotStatusResponse

class SlotStatusMapCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val statuses: List<Any?> = (value as SlotStatusResponse).statuses
        collector.emit(statuses)
    }
}
