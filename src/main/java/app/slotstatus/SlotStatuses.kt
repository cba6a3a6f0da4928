package app.slotstatus

/** The slot statuses of a tournament (or one of its events), as one emission of the track-status flow. */
data class SlotStatuses(val statuses: List<SlotStatus>)
