/*
 * Emits one null value into the given nullable slot-status collector, then returns.
 */
package com.lanrenor.platinumleague.shared.feature.performancesingle

import app.slotstatus.SlotStatus
import kotlinx.coroutines.flow.FlowCollector

suspend fun emitNullSlot(collector: FlowCollector<SlotStatus?>) {
    collector.emit(null)
}
