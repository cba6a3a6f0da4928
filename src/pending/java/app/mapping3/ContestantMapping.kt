package app.mapping3

import app.contestant.performance.PresentablePerformanceSingleContestant
import com.lanrenor.platinumleague.views.ContestantView

// Domain → Presentation mapper for single contestant
fun PresentablePerformanceSingleContestant.toContestantView() = ContestantView.ContestantViewData(
    avatarUrl = this.avatarUrl,
    displayName = this.displayName.orEmpty(),
    additionalDisplayName = this.additionalDisplayName,
    contestantStatus = null,
    rank = this.rankingPosition,
    finalScore = this.finalScoreState.finalScore,
    finalDScore = this.finalScoreState.finalDScore,
    scores = this.scores.map {
        // Positional arguments: the order finalScore, dScore, difficulty, penalty, execution must
        // match the Scores constructor. showScores is false when the list is empty. Status, edit
        // and switch fields are fixed defaults.
        ContestantView.ContestantViewData.Scores(
            it.finalScore,
            it.dScore,
            it.difficulty,
            it.penalty,
            it.execution
        )
    },
    showScores = this.scores.isNotEmpty(),
    showAmendedScore = this.finalScoreState.showScoreEdited,
    showLegacyFinalScore = this.finalScoreState.canViewFinalScore,
    isEdited = false,
    isPrevious = false,
    switchContestantData = null,
    abortIconData = null,
    isMySlot = this.isMySlot,
    userStatus = this.userStatus,
    slotStatus = this.slotStatus
)
