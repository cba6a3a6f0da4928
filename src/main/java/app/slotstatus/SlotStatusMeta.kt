/*
 * Parsed slot metadata; datetime is null when missing or not parseable.
 */
package app.slotstatus

import kotlinx.datetime.Instant

data class SlotStatusMeta(
    val datetime: Instant?,
    val progress: Double?,
    val pace: Double?,
    val info: String?
)
