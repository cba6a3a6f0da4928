/*
 * Pairs an optional event id with an optional contestant slot id.
 */
package app.sydazo

data class SelectedEventAndContestant(
    val eventId: String?,
    val contestantSlotId: String?
)
