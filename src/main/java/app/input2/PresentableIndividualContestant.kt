/*
 * One contestant row on the rank editing screen, with an optional rank, an edit flag, a final
 * score and per-entry score breakdowns.
 */
package app.input2

data class PresentableIndividualContestant(
    val contestantSlotId: String,
    val rank: Int?,
    val isRankEdited: Boolean,
    val name: String,
    val additionalDisplayName: String,
    val isMe: Boolean,
    val canViewFinalScore: Boolean,
    val finalScore: String?,
    val scores: List<Scores>,
) {
    /**
     * Each part is an optional preformatted string.
     */
    data class Scores(
        val difficulty: String?,
        val execution: String?,
        val penalty: String?,
        val finalScore: String?,
    )
}
