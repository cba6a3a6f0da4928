/*
 * Closed set of upload states. Recording carries a start time, and VideoUploading carries an
 * update time, progress, pace and speed text. Because the class is sealed, an exhaustive when must
 * cover every case.
 */
package app.slotstatus

sealed class SlotUploadState {
    data object NoStatus : SlotUploadState()
    data object NoRecordings : SlotUploadState()
    data object Unknown : SlotUploadState()
    data class Recording(val startedAt: Long) : SlotUploadState()
    data class VideoUploading(
        val updatedAt: Long,
        val progress: Double,
        val pace: Double,
        val uploadSpeed: String
    ) : SlotUploadState()
    data object VideoProcessing : SlotUploadState()
    data object VideoWaitingForUpload : SlotUploadState()
    data object UploadFailed : SlotUploadState()
}
