/*
 * Turns contestant slots into video data for a downstream collector, emitting one item per slot
 * that has a video URL. Slots without one are dropped and nothing else is emitted.
 */
package com.lanrenor.platinumleague.shared.feature.judging.realtimedeductionvideo

import app.judging.viewmodel.PresentableRealtimeDeductionVideoData
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList
import kotlinx.coroutines.flow.FlowCollector

class RealtimeDeductionMappedCollector(
    private val downstream: FlowCollector<PresentableRealtimeDeductionVideoData>,
) : FlowCollector<JudgingPerformanceList.InQueueContestantSlot> {
    override suspend fun emit(value: JudgingPerformanceList.InQueueContestantSlot) {
        // Slots without a video are skipped
        val videoUrl = value.videoUrl ?: return
        downstream.emit(
            PresentableRealtimeDeductionVideoData(
                thumbnailUrl = value.posterImageUrl.orEmpty(),
                url = videoUrl,
            ),
        )
    }
}
