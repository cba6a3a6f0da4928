package judging

import app.slotstatus.SlotStatus

/**
 * Sealed, so a `when` over it is exhaustive without else.
 */
sealed class PerformanceStatus {
  data class VideoNotUploaded(val slotStatus: SlotStatus?) : PerformanceStatus()
  data class VideoUploaded(val uploadedAtMs: Long?) : PerformanceStatus()
}
