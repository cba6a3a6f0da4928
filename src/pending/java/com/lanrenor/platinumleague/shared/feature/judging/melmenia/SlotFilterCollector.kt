/*
 * For each performance list, passes on the in-queue slot whose id matches the view model's
 * selected slot id, or null when none matches.
 */
package com.lanrenor.platinumleague.shared.feature.judging.melmenia

import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList
import kotlinx.coroutines.flow.FlowCollector

internal class SlotFilterCollector(
    private val collector: FlowCollector<Any?>,
    private val viewModel: JudgingMelmeNiaViewModelImpl
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val judgingPerformanceList = value as JudgingPerformanceList
        // Joins the slots of every turnus and rotation into one list, keeping their order.
        val inQueueSlots = judgingPerformanceList.inQueue.turnusAndRotations.flatMap {
            it.contestantSlots
        }
        // If ids repeat, the first match wins.
        val filteredSlot = inQueueSlots.firstOrNull { slot ->
            slot.contestantSlotId == viewModel.selectedContestantSlotId
        }
        collector.emit(filteredSlot)
    }
}
