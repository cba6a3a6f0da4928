/*
 * Holds one contestant's performance as display-ready values: scores arrive preformatted as
 * strings, absent data is null, and boolean flags tell the view which final-score elements to show
 * or allow editing.
 */
package app.contestant.performance

import app.presence.UserStatus
import app.slotstatus.SlotUploadState

data class PresentablePerformanceSingleContestant(

    val displayName: String,

    val additionalDisplayName: String?,

    val avatarUrl: String?,

    val isMySlot: Boolean,

    val slotStatus: SlotUploadState?,

    val userStatus: UserStatus?,

    val finalScoreState: PresentableFinalScore,

    val rankingPosition: Int?,

    val scores: List<PresentableScores>

) {

    /**
     * Each flag is a separate boolean, so nothing here prevents showFinalScores and showNoScoreYet
     * from both being true at once.
     */
    data class PresentableFinalScore(

        val showFinalScores: Boolean,

        val finalScore: String?,

        val finalScoreBreakdown: String?,

        val finalDScore: String?,

        val showNoScoreYet: Boolean,

        val showEdited: Boolean,

        val canEditFinalScore: Boolean,

        )

    data class PresentableScores(

        val time: String?,

        val difficulty: String?,

        val execution: String?,

        val penalty: String?,

        val finalScore: String?,

        )

}
