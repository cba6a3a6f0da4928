/*
 * Builds the realtime deduction state from the current slot (which may be null), the video
 * playback state, the selected deductions and the time in milliseconds, by delegating to
 * toRealtimeDeductionState.
 */
package com.lanrenor.platinumleague.shared.feature.judging.realtimedeductionvideo

import mapping.toRealtimeDeductionState
import app.video.state.VideoDeductionPlaybackState
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList

internal class RealtimeDeductionStateCombiner {

    suspend fun combine(slot: JudgingPerformanceList.InQueueContestantSlot?, videoState: VideoDeductionPlaybackState, deductions: List<SelectedDeductionItem>, timeMillis: Long) =
        toRealtimeDeductionState(slot, videoState, deductions, timeMillis)
}
