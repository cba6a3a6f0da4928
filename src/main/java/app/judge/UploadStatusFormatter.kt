/*
 * Maps a slot's upload state to an icon, a short label, a description line and a progress
 * percentage for display. Each function switches on the state's subtype, and states with no
 * mapping yield null or an empty string. The elapsed, remaining and extrapolated values are
 * computed against currentTimeMillis at call time, so a caller gets fresh values only by calling
 * again.
 */
package app.judge

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.slotstatus.SlotUploadState
import app.slotstatus.SlotUploadState.NoRecordings
import app.slotstatus.SlotUploadState.NoStatus
import app.slotstatus.SlotUploadState.Recording
import app.slotstatus.SlotUploadState.Unknown
import app.slotstatus.SlotUploadState.UploadFailed
import app.slotstatus.SlotUploadState.VideoProcessing
import app.slotstatus.SlotUploadState.VideoUploading
import app.slotstatus.SlotUploadState.VideoWaitingForUpload
import com.elevien.R
import java.lang.System.currentTimeMillis
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * Only Recording and VideoWaitingForUpload have an icon.
 */
fun getStatusIcon(status: SlotUploadState?, context: Context): Drawable? = when (status) {
    is Recording -> ContextCompat.getDrawable(context, R.drawable.ic_status_recording)
    is VideoWaitingForUpload -> ContextCompat.getDrawable(context, R.drawable.ic_status_wait)
    else -> null
}

/**
 * States not listed, including null, give an empty label.
 */
fun getStatusText(status: SlotUploadState?, context: Context): String = when (status) {
    is Recording -> context.getString(R.string.recording)
    is VideoWaitingForUpload -> context.getString(R.string.video_waiting_for_upload)
    is VideoUploading -> context.getString(R.string.uploading)
    is VideoProcessing -> context.getString(R.string.just_few_more_seconds)
    is UploadFailed -> context.getString(R.string.upload_failed)
    else -> ""
}

fun getStatusDescription(status: SlotUploadState?, context: Context): String {
    fun formatElapsed(recording: Recording): String {
        val elapsed = currentTimeMillis() - recording.startedAt
        // The duration is formatted as a UTC date from the epoch so the fields read as hours,
        // minutes and seconds, e.g. 90000 ms gives "01:30".
        val pattern = if (elapsed >= 60.minutes.inWholeMilliseconds) "HH:mm:ss" else "mm:ss"
        val formatter = SimpleDateFormat(pattern, Locale.getDefault())
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
        // DateFormat.format accepts a Number and treats it as epoch milliseconds.
        return formatter.format(elapsed)
    }
    fun formatCountdown(uploading: VideoUploading): String {
        val progress = uploading.progress
        val pace = uploading.pace
        // Whole seconds since the last progress report, truncated.
        val elapsedDiff = (currentTimeMillis() - uploading.updatedAt).milliseconds.inWholeSeconds
        // pace is progress per second, so with progress 0.5, pace 0.01 and 10 s since the update:
        // (1 - 0.5 - 0.1) / 0.01 * 1000 = 40000 ms, shown as "00:40".
        val remaining = (1f - progress - elapsedDiff * pace) / pace * 1.0.seconds.inWholeMilliseconds
        // Clamped so an overshooting extrapolation shows zero rather than a negative time.
        val remainingMillis = remaining.toLong().coerceAtLeast(0)
        val pattern = if (remainingMillis > 60.minutes.inWholeMilliseconds) "HH:mm:ss" else "mm:ss"
        val formatter = SimpleDateFormat(pattern, Locale.getDefault())
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
        return formatter.format(Date(remainingMillis))
    }
    // Exhaustive over the state subtypes plus null; only Recording and VideoUploading produce
    // text.
    return when (status) {
        is Unknown,
        is NoStatus,
        is NoRecordings,
        is VideoWaitingForUpload,
        is VideoProcessing,
        is UploadFailed,
        null -> ""
        is Recording -> context.getString(R.string.recording_s_status, formatElapsed(status))
        is VideoUploading -> formatCountdown(status)
            .ifBlank { return "" }
            .let { context.getString(R.string.s_status_description, it) }
    }
}

/**
 * Extrapolates the upload progress from the last reported value and its pace.
 */
fun getProgressPercent(status: VideoUploading): Int {
    // Milliseconds since the update become seconds times pace; e.g. progress 0.5, pace 0.01 and 10
    // s give 0.6, clamped to 0..1 and truncated to 60.
    val elapsedProgress = (currentTimeMillis() - status.updatedAt).toDouble() / 1000 * status.pace
    return ((status.progress + elapsedProgress).coerceIn(0.0, 1.0) * 100).toInt()
}
