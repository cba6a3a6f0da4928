package app.slotstatus.mapping

import app.slotstatus.SlotStatus
import app.slotstatus.SlotUploadState
import com.lanrenor.platinumleague.shared.feature.slotstatus.SlotPhase
import kotlinx.datetime.Clock

fun SlotStatus.toSlotStatus(): SlotUploadState {
    // Any phase not listed, as well as Unknown itself, maps to SlotUploadState.Unknown.
    return when (status) {
        SlotPhase.NoStatus -> SlotUploadState.NoStatus
        SlotPhase.NoRecordings -> SlotUploadState.NoRecordings
        SlotPhase.Recording -> {
            // A missing meta or datetime falls back to the current clock time, so Recording always
            // gets a timestamp.
            SlotUploadState.Recording((meta?.datetime ?: Clock.System.now()).toEpochMilliseconds())
        }
        SlotPhase.VideoWaitingForUpload -> SlotUploadState.VideoWaitingForUpload
        SlotPhase.Uploading -> {
            // Missing meta fields default to the current clock time, 0.0 progress, 0.0 pace and
            // empty info.
            SlotUploadState.VideoUploading(
                updatedAt = (meta?.datetime ?: Clock.System.now()).toEpochMilliseconds(),
                progress = meta?.progress ?: 0.0,
                pace = meta?.pace ?: 0.0,
                uploadSpeed = meta?.info ?: "",
            )
        }
        SlotPhase.VideoProcessing -> SlotUploadState.VideoProcessing
        SlotPhase.UploadFailed -> SlotUploadState.UploadFailed
        SlotPhase.Unknown -> SlotUploadState.Unknown
        else -> SlotUploadState.Unknown
    }
}
