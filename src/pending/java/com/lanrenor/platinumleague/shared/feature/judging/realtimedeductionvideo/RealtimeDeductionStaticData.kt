/*
 * Builds the playback UI model by passing the playback state to the slot's toPlaybackUiModel. The
 * slot may be null, so that function is called on a nullable receiver.
 */
package com.lanrenor.platinumleague.shared.feature.judging.realtimedeductionvideo

import app.judging.mapping.toPlaybackUiModel
import app.video.state.VideoDeductionPlaybackState
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList

object RealtimeDeductionStaticData {

    suspend operator fun invoke(
        slot: JudgingPerformanceList.InQueueContestantSlot?,
        playbackState: VideoDeductionPlaybackState
    ) = slot.toPlaybackUiModel(playbackState)

}
