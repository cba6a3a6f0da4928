/*
 * Row model for an all-around ranking, with per-apparatus scores nested in each contestant.
 */
package app.presentable.allaround

data class PresentableAllAroundContestant(
    val contestantId: String,
    val rank: Int?,
    val isRankEdited: Boolean,
    val name: String,
    val additionalDisplayName: String,
    val score: String,
    val isMe: Boolean,
    val apparatuses: List<AllAroundApparatusScore>
) {
    data class AllAroundApparatusScore(
        val apparatusId: String,
        val apparatusTrackId: String,
        val apparatusName: String,
        val finalScoreFormatted: String?,
        val apparatusIconUrl: String?
    )
}
