/*
 * Adapts presentation models into the data objects that the contestant view and the judge avatar
 * view take, copying each field by name without transforming any value. The final scores, and the
 * permission to view them, come from the slot's finalScores group. The slot's rankingPosition is
 * exposed as position.
 */
package app.mapping2

import com.lanrenor.platinumleague.views.ContestantView.ContestantViewData
import com.lanrenor.platinumleague.views.avatar.JudgeAvatarView.JudgeAvatarViewData
import app.sydazo.PresentableContestant
import app.sydazo.PresentableJudge

/**
 * scores is always null and showVelteVel always false. Every other field comes from contestantSlot
 * or from the two statuses.
 */
fun PresentableContestant.toContestantViewModel(): ContestantViewData =
    ContestantViewData(
        displayName = contestantSlot.displayName,
        additionalDisplayName = contestantSlot.additionalDisplayName,
        avatarUrl = contestantSlot.avatarUrl,
        userStatus = userStatus,
        slotStatus = slotStatus,
        judgingStatusLabel = contestantSlot.judgingStatusLabel,
        position = contestantSlot.rankingPosition,
        finalScore = contestantSlot.finalScores.finalScore,
        finalDScore = contestantSlot.finalScores.finalDScore,
        scores = null,
        showVelteVel = false,
        showScoreEdited = contestantSlot.showScoreEdited,
        canViewFinalScore = contestantSlot.finalScores.canViewFinalScores,
        canViewVideo = contestantSlot.canViewVideo,
        canViewPosterImage = contestantSlot.canViewPosterImage,
        posterImageUri = contestantSlot.posterImageUrl,
        videoUri = contestantSlot.videoUrl,
        isMySlot = contestantSlot.isMySlot
    )

/**
 * Each of the three fields is copied unchanged from the presentable judge.
 */
fun PresentableJudge.toJudgeAvatarViewModel(): JudgeAvatarViewData =
    JudgeAvatarViewData(
        judgeRole = judgeRole,
        judgeStatus = judgeStatus,
        userStatus = userStatus
    )
