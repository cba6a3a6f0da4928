package app.scoring2

import app.input2.PresentableIndividualContestant
import com.lanrenor.platinumleague.model.VelteVel
import com.lanrenor.platinumleague.model.EventData

/**
 * The track's finalScore is exposed as totalScore.
 */
fun EventData.ApparatusTrack.Scores.toScoreItem(): PresentableIndividualContestant.Scores {
    return PresentableIndividualContestant.Scores(
        difficulty = difficulty,
        execution = execution,
        penalty = penalty,
        totalScore = finalScore,
    )
}

/**
 * A slot counts as fixed-ranked whenever fixedRankingPosition is set. Null scores become an empty
 * list.
 */
fun VelteVel.ContestantSlot.toContestantItem(): PresentableIndividualContestant {
    return PresentableIndividualContestant(
        id = contestantSlotId.toString(),
        rankingPosition = rankingPosition,
        isFixedRanking = fixedRankingPosition != null,
        displayName = displayName,
        additionalDisplayName = additionalDisplayName,
        isMySlot = isMySlot,
        canViewFinalScore = canViewFinalScore,
        totalScore = finalScore,
        scores = scores?.map { scores ->
            scores.toScoreItem()
        } ?: emptyList(),
    )
}
