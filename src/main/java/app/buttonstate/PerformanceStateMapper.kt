package app.buttonstate

import app.presence.UserStatus
import app.presentable.PresentableVideoState
import app.slotstatus.SlotStatus
import app.slotstatus.mapping.toSlotStatus
import judging.JudgingState
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList.InQueueContestantSlot

fun InQueueContestantSlot.toPresentable(
    userStatus: UserStatus?,
    slotStatus: SlotStatus?,
): PresentableVideoState {
    // A video needs both canViewVideo and a non-null videoUrl; otherwise the contestant summary
    // and statuses are shown.
    return if (canViewVideo && videoUrl != null) {
        // A missing poster image becomes an empty string.
        PresentableVideoState.VideoUploaded(
            posterImageUrl ?: "",
            videoUrl,
        )
    } else {
        PresentableVideoState.VideoNotUploaded(
            toSummary(),
            userStatus,
            slotStatus?.toSlotStatus(),
        )
    }
}

/**
 * With realtime judging the button starts judging (deductions come first); otherwise it enters
 * the score, offering the remote recording start while the camera may start and is not recording.
 */
fun createEnterScoreButtonState(
    isRealtimeJudging: Boolean,
    showHolder: Boolean,
    canStartRecording: Boolean,
    isRecording: Boolean,
): JudgingState =
    if (isRealtimeJudging) JudgingState.Idle(showHolder)
    else JudgingState.Active(canStartRecording && !isRecording, isRecording, showHolder)
