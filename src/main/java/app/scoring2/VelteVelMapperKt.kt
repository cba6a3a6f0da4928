/*
 * Converts repository contestant slots and their score entries into presentation models for the
 * scoring screens.
 */
package app.scoring2

import app.input2.PresentableIndividualContestant
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel

/**
 * Copies the four score parts field by field, unchanged.
 */
fun VelteVel.ContestantSlot.Score.toScoreItem(): PresentableIndividualContestant.Scores {
    return PresentableIndividualContestant.Scores(
        difficulty = difficulty,
        execution = execution,
        penalty = penalty,
        finalScore = finalScore,
    )
}

/**
 * The rank counts as edited whenever a fixed ranking position exists. The slot id is turned into a
 * string, and a null score list becomes an empty one.
 */
fun VelteVel.ContestantSlot.toContestantItem(): PresentableIndividualContestant {
    return PresentableIndividualContestant(
        contestantSlotId = contestantSlotId.toString(),
        rank = rankingPosition,
        isRankEdited = fixedRankingPosition != null,
        name = displayName,
        additionalDisplayName = additionalDisplayName,
        isMe = isMySlot,
        canViewFinalScore = canViewFinalScore,
        finalScore = finalScore,
        scores = scores?.map { scores ->
            scores.toScoreItem()
        } ?: emptyList(),
    )
}
