package mapper

import app.judging.mapping2.buildRoot
import com.lanrenor.platinumleague.shared.feature.performancesingle.repo.model.ContestantSlotView
import contestant.performance.response.ContestantPerformanceResponse

/**
 * The performance-single screen's response as the app's slot view, field for field as the view's
 * readers (the view model, app.performance.mapper) use them; absent flags read as false.
 */
object ContestantSlotMapper {
    fun map(response: ContestantPerformanceResponse) = with(response) {
        ContestantSlotView(
            contestantSlotId, userId, avatarURI, displayName,
            cardLabel = additionalDisplayName, apparatusLabel = programName, flagCode = categoryName,
            isActive = isMySlot, sortKey = judgingStatusLabel,
            judgeSlots = judgeSlots.map { it.toView() }, apparatusTrackId = apparatusTrackId,
            rank = rankingPosition, performanceState = recordedAt, comment = recordedBy,
            isLocked = canUploadRecording, isVisible = canDeleteRecording,
            isSubmitted = canManageContestants, isFinal = canDownloadRecording,
            summary = videoPostMethod, isAutoScored = canViewVideo, isReadOnly = canViewPosterImage,
            subtitle = videoUrl, contestantCode = sourceVideoUrl, roundLabel = posterImageUrl,
            tournamentName = tournamentName, apparatusName = apparatusName, isMySlot = canViewFinalScore,
            trackLabel = finalScore, resultLabel = finalScoreBreakdown, isSelfJudged = canViewJudgeScores,
            isCompleted = isFinalScoreHidden, scores = scores.orEmpty().map { it.toView() },
            isHidden = isScoreEdited == true, isScoringOpen = isScored == true,
            isFinished = canEditFinalScore == true, isPublic = finalScoreIsEdited == true,
            extras = finalScoreScoringFormContext, scoringForm = finalScoreScoringForm?.buildRoot()
        )
    }

    private fun ContestantPerformanceResponse.JudgeSlot.toView() = ContestantSlotView.JudgeSlot(
        judgeSlotId, userId, judgeRole, displayName, judgedLabel, hasJudged == true, isMySlot,
        canEditScore == true, isScoreEdited == true, scoringForms?.buildRoot(), scores.orEmpty().map { it.toView() }
    )

    private fun ContestantPerformanceResponse.Scores.toView() =
        ContestantSlotView.Scores(time, difficulty, execution, penalty, finalScore)
}
