/*
 * Pairs a contestant slot with nullable upload and presence statuses and non-null track and event
 * ids.
 */
package app.sydazo

import app.presence.UserStatus
import app.slotstatus.SlotUploadState

data class PresentableContestant(
    val contestantSlot: PresentableContestantSlot,
    val slotStatus: SlotUploadState?,
    val userStatus: UserStatus?,
    val apparatusTrackId: String,
    val eventId: String,
)
