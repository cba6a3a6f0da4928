/*
 * Builds the static part of the realtime deduction video screen from a queued contestant slot and
 * the playback state. The single flag isVideoEnded decides which of the two action buttons is
 * shown. toPerformanceModel is also used when building the realtime deduction state.
 */
package app.judging.mapping

import app.judging.viewmodel.PresentableDeductionContestantData
import app.judging.viewmodel.PresentableRealtimeDeductionVideoStaticData
import app.video.state.VideoDeductionPlaybackState
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList

/**
 * Before the video ends, Finish is shown and Save Score is hidden; once isVideoEnded is true they
 * swap.
 */
fun toPlaybackUiModel(
    contestantPerformance: JudgingPerformanceList.InQueueContestantSlot,
    videoPlaybackState: VideoDeductionPlaybackState,
): PresentableRealtimeDeductionVideoStaticData {
    val title = contestantPerformance.displayName
    val showFinishButton = videoPlaybackState.isVideoEnded.not() // Show "Finish" button
    // Only display name, secondary name and avatar URL are carried into the screen data.
    val contestantData = contestantPerformance.toPerformanceModel()
    val showSaveScoreButton = videoPlaybackState.isVideoEnded

    return PresentableRealtimeDeductionVideoStaticData(
        title = title,
        showSaveScoreButton = showSaveScoreButton, // Always inverse of showFinishButton
        showFinishButton = showFinishButton,
        contestantData = contestantData,
    )
}

/**
 * Copies only the three display fields.
 */
fun JudgingPerformanceList.InQueueContestantSlot.toPerformanceModel() = PresentableDeductionContestantData(
    displayName = displayName,
    additionalDisplayName = additionalDisplayName,
    avatarUrl = avatarUrl,
)
