package app.slotstatus.mapping

import app.common.util.ClockTimeDefaults
import app.slotstatus.SlotStatus
import app.slotstatus.SlotUploadState
import com.lanrenor.platinumleague.shared.feature.slotstatus.SlotPhase

fun SlotStatus.toSlotStatus(): SlotUploadState {
    // Any phase not listed, as well as Unknown itself, maps to SlotUploadState.Unknown.
    return when (status) {
        SlotPhase.NoStatus -> SlotUploadState.NoStatus
        SlotPhase.NoRecordings -> SlotUploadState.NoRecordings
        SlotPhase.Recording -> {
            // A missing meta or datetime falls back to the default clock time, so Recording always
            // gets a timestamp.
            SlotUploadState.Recording((meta?.datetime ?: ClockTimeDefaults.defaultClockTime()).epochMillis())
        }
        SlotPhase.VideoWaitingForUpload -> SlotUploadState.VideoWaitingForUpload
        SlotPhase.Uploading -> {
            // Missing meta fields default to the default clock time, 0.0 progress, 0.0 pace and
            // empty info.
            SlotUploadState.VideoUploading(
                startedAt = meta?.datetime?.epochMillis() ?: ClockTimeDefaults.defaultClockTime().epochMillis(),
                progress = meta?.progress ?: 0.0,
                pace = meta?.pace ?: 0.0,
                info = meta?.info ?: "",
            )
        }
        SlotPhase.VideoProcessing -> SlotUploadState.VideoProcessing
        SlotPhase.UploadFailed -> SlotUploadState.UploadFailed
        SlotPhase.Unknown -> SlotUploadState.Unknown
        else -> SlotUploadState.Unknown
    }
}
