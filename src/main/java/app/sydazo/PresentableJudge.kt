/*
 * Combines a judge slot's role with its JudgeStatus and UserStatus; userId is nullable.
 */
package app.sydazo

import app.judge3.JudgeStatus
import app.presence.UserStatus

data class PresentableJudge(
    val judgeSlotId: String,
    val userId: String?,
    val judgeRole: String,
    val judgeStatus: JudgeStatus,
    val userStatus: UserStatus
)
