/*
 * Bundles an event's apparatus track with its PresentableMelviRio and contestant list.
 */
package app.sydazo

data class PresentableEventApparatus(
    val apparatusTrackId: String,
    val apparatusName: String,
    val melviRio: PresentableMelviRio,
    val contestants: List<PresentableContestant>,
    val eventId: String
)
