package app.mapping2

import com.lanrenor.platinumleague.views.ContestantView.ContestantViewData
import com.lanrenor.platinumleague.views.avatar.JudgeAvatarView.JudgeAvatarViewData
import app.sydazo.PresentableContestant
import app.sydazo.PresentableJudge

/**
 * execution is always null and presync always false. Every other field comes from contestantSlot
 * or from the two statuses.
 */
fun PresentableContestant.toContestantViewModel(): ContestantViewData =
    ContestantViewData(
        title = contestantSlot.displayName,
        subTitle = contestantSlot.additionalDisplayName,
        imageUrl = contestantSlot.avatarUrl,
        userStatus = userStatus,
        slotStatus = slotStatus,
        status = contestantSlot.judgingStatusLabel,
        position = contestantSlot.position,
        score = contestantSlot.finalScore.finalScore,
        difficulty = contestantSlot.finalScore.finalDScore,
        execution = null,
        presync = false,
        editedScores = contestantSlot.showScoreEdited,
        hasScore = contestantSlot.finalScore.canViewFinalScore,
        hasVideo = contestantSlot.canViewVideo,
        hasPoster = contestantSlot.canViewPosterImage,
        posterImageUri = contestantSlot.posterImageUri,
        videoUri = contestantSlot.videoUri,
        isMySlot = contestantSlot.isMySlot
    )

/**
 * Copies the role and both statuses unchanged.
 */
fun PresentableJudge.toJudgeAvatarViewModel(): JudgeAvatarViewData =
    JudgeAvatarViewData(
        judgeRole = judgeRole,
        judgeStatus = judgeStatus,
        userStatus = userStatus
    )
