/*
 * Ties one item and apparatus track to its list of judges.
 */
package app.sydazo

data class PresentableMelviRio(
    val itemId: String,
    val apparatusTrackId: String,
    val judges: List<PresentableJudge>,
)
