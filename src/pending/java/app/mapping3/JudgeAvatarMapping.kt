package app.mapping3

import app.contestant.performance.PresentablePerformanceSingleJudges.PresentableJudge
import com.lanrenor.platinumleague.views.avatar.JudgeAvatarView

/**
 * judgeStatus is passed as judgeCleared, and displayName is used as given.
 */
fun PresentableJudge.toJudgeAvatarState() = JudgeAvatarView.JudgeData(
    name = displayName,
    judgeCleared = this.judgeStatus,
    userStatus = this.userStatus
)
