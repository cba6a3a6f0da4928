/*
 * Unwraps each upstream SlotStatusResponse and emits only its items; a value of any other type
 * makes the cast throw.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import kotlinx.coroutines.flow.FlowCollector
import slotstatus.SlotStatusResponse

class JudgesListCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val response = value as SlotStatusResponse
        collector.emit(response.items)
    }
}
