/*
 * Converts all-around scores between the repository model and the presentable UI model, in both
 * directions. Apparatus scores map one-to-one each way. A whole AllAroundItem maps to a
 * PresentableAllAroundContestant, with each of its apparatus scores converted through toScoreUi.
 */
package app.scores

import app.presentable.allaround.PresentableAllAroundContestant
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel.AllAroundItem
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel.AllAroundItem.ApparatusScore

/**
 * Inverse of toScoreUi. Fields are passed by position, so the order id, track id, name, formatted
 * score, icon must match the ApparatusScore constructor.
 */
fun PresentableAllAroundContestant.AllAroundApparatusScore.toApparatusScore() =
    ApparatusScore(
        apparatusId,
        apparatusTrackId,
        apparatusName,
        finalScoreFormatted,
        apparatusIconUrl
    )

/**
 * iconUri fills the UI model's fifth field, which toApparatusScore reads back as apparatusIconUrl.
 */
fun ApparatusScore.toScoreUi() = PresentableAllAroundContestant.AllAroundApparatusScore(
    apparatusId,
    apparatusTrackId,
    apparatusName,
    finalScoreFormatted,
    iconUri
)

/**
 * isRankEdited is true whenever a fixed ranking position is set; a null additional name
 * becomes an empty string.
 */
fun AllAroundItem.toAllAroundUi() = PresentableAllAroundContestant(
    contestantId,
    rankingPosition,
    isRankEdited = fixedRankingPosition != null,
    displayName,
    additionalDisplayName.orEmpty(),
    completeFinalScore,
    isMe,
    apparatusScores.map { it.toScoreUi() }
)
