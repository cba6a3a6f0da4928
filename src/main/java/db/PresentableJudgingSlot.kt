/*
 * Carries the display data for one judging slot within an apparatus track.
 */
package db

data class PresentableJudgingSlot(
    val apparatusId: String,
    val apparatusTrackId: String,
    val title: String?,
    val status: String?,
    val judgeRoles: String,
    val isDone: Boolean
)
