/*
 * Describes a performance's judges panel as ready-to-show values: a per-judge list plus an
 * empty-state flag stored on its own, not derived from the list's size.
 */
package app.contestant.performance

import app.judge3.JudgeStatus
import app.presence.UserStatus

data class PresentablePerformanceSingleJudges(

    val judges: List<PresentableJudge>,

    val showJudgesEmptyState: Boolean

) {

    data class PresentableJudge(

        val judgeSlotId: String,

        val displayName: String,

        val isMySlot: Boolean,

        val judgeRole: String,

        val showJudgeStatusLabel: Boolean,

        val judgeStatusLabel: String,

        val isJudgeStatusLabelBold: Boolean,

        val userStatus: UserStatus,

        val judgeStatus: JudgeStatus?,

        val scoreState: PresentableJudgeScore

    )

    /**
     * A judge's score state holds a list of Scores, so one judge can have several score sets or
     * none, each with four nullable text fields.
     */
    data class PresentableJudgeScore(

        val showScores: Boolean,

        val scores: List<Scores>,

        val showEdited: Boolean,

        val canEdit: Boolean

    ) {

        data class Scores(

            val time: String?,

            val difficulty: String?,

            val penalty: String?,

            val execution: String?

        )

    }

}
