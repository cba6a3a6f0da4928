/*
 * Slot state with flags choosing which status, progress, waiting or play elements to show.
 */
package app.slotstatus

data class JudgingPresentableSlotStatus(
    val slotStatus: SlotUploadState?,
    val showSlotStatus: Boolean,
    val showProgress: Boolean,
    val showWaiting: Boolean,
    val showPlayButton: Boolean,
    val videoUrl: String?
)
