/*
 * Maps a presentable judge to judge avatar view data, copying role, judge status and user status
 * unchanged.
 */
package app.mapping3

import app.contestant.performance.PresentablePerformanceSingleJudges.PresentableJudge
import com.lanrenor.platinumleague.views.avatar.JudgeAvatarView

fun PresentableJudge.toJudgeAvatarState() = JudgeAvatarView.JudgeAvatarViewData(
    judgeRole = judgeRole,
    judgeStatus = judgeStatus,
    userStatus = userStatus
)
