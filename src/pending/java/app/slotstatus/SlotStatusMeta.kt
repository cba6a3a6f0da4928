package app.slotstatus

import wz.e_2

/**
 * Fields are null when absent, mistyped, or, for datetime, unparseable.
 */
data class SlotStatusMeta(
    val datetime: e_2?,
    val progress: Double?,
    val pace: Double?,
    val info: String?
)
