/*
 * Carries one contestant slot's display data; the poster and video URLs are nullable and kept
 * apart from their own can-view flags, and the ranking may be absent.
 */
package app.sydazo

data class PresentableContestantSlot(
    val contestantSlotId: String,
    val userId: String?,
    val displayName: String,
    val avatarUrl: String?,
    val isMySlot: Boolean,
    val additionalDisplayName: String,
    val canViewPosterImage: Boolean,
    val posterImageUrl: String?,
    val canViewVideo: Boolean,
    val videoUrl: String?,
    val rankingPosition: Int?,
    val finalScores: PresentableScores,
    val showScoreEdited: Boolean,
    val judgingStatusLabel: String?,
)
