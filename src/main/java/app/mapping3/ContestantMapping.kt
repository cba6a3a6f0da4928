package app.mapping3

import app.contestant.performance.PresentablePerformanceSingleContestant
import com.lanrenor.platinumleague.views.ContestantView

// Domain → Presentation mapper for single contestant
fun PresentablePerformanceSingleContestant.toContestantView() = ContestantView.ContestantViewData(
    avatarUrl = this.avatarUrl,
    displayName = this.displayName,
    additionalDisplayName = this.additionalDisplayName.orEmpty(),
    judgingStatusLabel = null,
    position = this.rankingPosition,
    finalScore = this.finalScoreState.finalScore,
    finalDScore = this.finalScoreState.finalDScore,
    scores = this.scores.map {
        ContestantView.ContestantViewData.Scores(
            it.time,
            it.difficulty,
            it.execution,
            it.penalty,
            it.finalScore
        )
    },
    // The score breakdown is shown when there are scores; the screen plays the video in its own
    // player, so the card shows neither video nor poster.
    showVelteVel = this.scores.isNotEmpty(),
    showScoreEdited = this.finalScoreState.showEdited,
    canViewFinalScore = this.finalScoreState.showFinalScores,
    canViewVideo = false,
    canViewPosterImage = false,
    posterImageUri = null,
    videoUri = null,
    isMySlot = this.isMySlot,
    userStatus = this.userStatus,
    slotStatus = this.slotStatus
)
