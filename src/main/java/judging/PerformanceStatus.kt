/*
 * Video upload status: not uploaded with a nullable slot state, or uploaded with a nullable upload
 * time.
 */
package judging

import app.slotstatus.SlotUploadState

sealed class PerformanceStatus {
  data class VideoNotUploaded(val slotStatus: SlotUploadState?) : PerformanceStatus()
  data class VideoUploaded(val uploadedAtMs: Long?) : PerformanceStatus()
}
