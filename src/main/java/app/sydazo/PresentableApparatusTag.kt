/*
 * Immutable display row for an apparatus tag, with its event and selection flag.
 */
package app.sydazo

data class PresentableApparatusTag(
    val apparatusTrackId: String,
    val apparatusName: String,
    val isSelected: Boolean,
    val eventId: String
)
