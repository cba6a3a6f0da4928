/*
 * Builds the realtime deduction screen state from the contestant slot, the playback state and the
 * list of placed markers. The markers are summed into a total deduction and also turned into
 * timeline pins with toDeductionItem. The playback state then picks between a finished state with
 * a final score and an in-progress state with a running total.
 */
package app.judging.mapping

import app.judging.scoring.ScoringFormHelper
import app.video.state.VideoDeductionMarker
import app.video.state.VideoDeductionPlaybackState
import com.lanrenor.platinumleague.shared.feature.judging.realtimedeductionvideo.RealtimeDeductionState
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList
import judging.weight.JudgingWeightMapper.toWeight

/**
 * Every marker in deductionHistory counts, and duplicates are summed; an empty history gives a
 * total of 0.0 and an empty marker list.
 */
fun toRealtimeDeductionState(
    contestantPerformance: JudgingPerformanceList.InQueueContestantSlot,
    videoPlaybackState: VideoDeductionPlaybackState,
    deductionHistory: List<VideoDeductionMarker>,
    recordingLength: Long,
): RealtimeDeductionState {
    // Summed in tenths of a point to avoid floating point drift
    val totalDeductionAbs = deductionHistory.fold(initial = 0, operation = { prev, item ->
        prev + (item.deduction.toWeight() * 10).toInt()
    })
    // If the helper returns null for the scoring form, the final score is taken from 10.0.
    val scoringFormVal = ScoringFormHelper.scoringFormValue(contestantPerformance.scoringForm) ?: 10.0
    // Example: weights 0.1 and 0.5 give tenths 1 + 5 = 6, so the total is 0.6 and the final score
    // is 10.0 - 0.6 = 9.4.
    val totalDeductionPointDecimal = (totalDeductionAbs / 10.0)

    // Pins keep the same order as deductionHistory.
    val totalDeductionList = deductionHistory.map {
        it.toDeductionItem(recordingLength)
    }

    return if (videoPlaybackState.isVideoEnded) {
        RealtimeDeductionState.RealtimeDeductionFinished(
            markers = totalDeductionList,
            contestantData = contestantPerformance.toPerformanceModel(),
            finalScore = scoringFormVal - totalDeductionPointDecimal,
        )
    } else {
        // Deduction buttons are enabled only while the video is playing, so a paused video shows
        // the total but blocks input.
        RealtimeDeductionState.RealtimeDeductionNotFinished(
            markers = totalDeductionList,
            totalDeduction = totalDeductionPointDecimal,
            isDeductionButtonsEnabled = videoPlaybackState.isVideoPlaying
        )
    }
}
