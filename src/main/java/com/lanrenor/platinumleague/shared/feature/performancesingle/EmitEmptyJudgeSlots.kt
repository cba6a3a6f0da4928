/*
 * Emits one empty judge-slot list into the given collector, suspending until the collector accepts
 * it.
 */
package com.lanrenor.platinumleague.shared.feature.performancesingle

import kotlinx.coroutines.flow.FlowCollector
import com.lanrenor.platinumleague.shared.feature.performancesingle.repo.model.ContestantSlotView

suspend fun emitEmptyJudgeSlots(collector: FlowCollector<List<ContestantSlotView.JudgeSlot>>) {
    collector.emit(emptyList())
}
