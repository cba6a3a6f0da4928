/*
 * Maps each performance list to the one in-queue slot whose id equals the view model's
 * contestantSlotId. It searches every turnus-and-rotation group, flattened in order.
 */
package com.lanrenor.platinumleague.shared.feature.judging.realtimedeductionvideo

import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList
import kotlinx.coroutines.flow.FlowCollector

internal class InQueueSlotMapCollector(
    private val downstream: FlowCollector<JudgingPerformanceList.InQueueContestantSlot?>,
    private val viewModel: RealtimeDeductionWithVideoViewModelImpl
) : FlowCollector<JudgingPerformanceList> {
    override suspend fun emit(value: JudgingPerformanceList) {
        // find keeps the first match, so a later duplicate id is ignored. Null is sent when
        // nothing matches.
        downstream.emit(
            value.inQueue
                .turnusAndRotations
                .flatMap { turnusAndRotation -> turnusAndRotation.contestantSlots }
                .find { contestantSlot ->
                    contestantSlot.contestantSlotId == viewModel.contestantSlotId
                })
    }
}
