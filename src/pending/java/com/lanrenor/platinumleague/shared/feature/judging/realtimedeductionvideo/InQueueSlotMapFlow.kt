/*
 * On each collect, subscribes to the upstream performance lists and forwards, through
 * InQueueSlotMapCollector, the matching in-queue slot or null.
 */
package com.lanrenor.platinumleague.shared.feature.judging.realtimedeductionvideo

import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InQueueSlotMapFlow(
    private val upstream: Flow<JudgingPerformanceList>,
    private val viewModel: RealtimeDeductionWithVideoViewModelImpl
) : Flow<JudgingPerformanceList.InQueueContestantSlot?> {
    override suspend fun collect(collector: FlowCollector<JudgingPerformanceList.InQueueContestantSlot?>) {
        // The collector reads contestantSlotId on every upstream emission, not once when
        // collection starts.
        upstream.collect(InQueueSlotMapCollector(collector, viewModel))
    }
}
