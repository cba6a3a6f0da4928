/*
 * Wraps an upstream flow of contestant slots. Each collection collects the upstream once through a
 * new RealtimeDeductionMappedCollector, so the mapping runs again for every collector.
 */
package com.lanrenor.platinumleague.shared.feature.judging.realtimedeductionvideo

import app.judging.viewmodel.PresentableRealtimeDeductionVideoData
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RealtimeDeductionMappedFlow(
    private val upstream: Flow<JudgingPerformanceList.InQueueContestantSlot>,
) : Flow<PresentableRealtimeDeductionVideoData> {
    override suspend fun collect(collector: FlowCollector<PresentableRealtimeDeductionVideoData>) {
        // Suspends until the upstream completes. Each slot is forwarded or dropped as soon as it
        // arrives.
        upstream.collect(RealtimeDeductionMappedCollector(collector))
    }
}
