/*
 * Builds the domain VelteVel score view for one event from its remote response. toVelteVel is the
 * entry point. Through private helpers it maps each apparatus track to its contestant slots and
 * their scores, and each all-around item to its apparatus scores. The caller's eventId is set on
 * the result and on every all-around item, and no event id is read from the response. Missing
 * track and all-around lists become empty lists.
 */
package app.veltevel.mapping

import app.remote.dto.VelteVelResponse
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel.AllAroundItem
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel.AllAroundItem.ApparatusScore
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel.ApparatusTrack
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel.ContestantSlot
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel.ContestantSlot.Score

/**
 * eventStartDatetime from the response is exposed as eventStartDate, and the other flags and the
 * judge slot count are copied unchanged.
 */
fun VelteVelResponse.toVelteVel(eventId: String): VelteVel {
    return VelteVel(
        eventId = eventId,
        eventStartDate = eventStartDatetime,
        apparatusTracks = apparatusTracks?.map { toContestantScores(it) }
            ?: emptyList(),
        allAroundResults = allAroundResults?.map { toAllAroundItem(it, eventId) }
            ?: emptyList(),
        noGymnastsAdded = noGymnastsAdded,
        canSeeTeamResults = canSeeTeamResults,
        canUpdateAllAroundRankings = canUpdateAllAroundRankings,
        numberOfJudgeSlotsAssigned = numberOfJudgeSlotsAssigned
    )
}

/**
 * Returns an ApparatusTrack. It passes the track's apparatusName down so every slot carries the
 * name of the track it belongs to.
 */
private fun toContestantScores(track: VelteVelResponse.ApparatusTrack): ApparatusTrack {
    return ApparatusTrack(
        apparatusTrackId = track.apparatusTrackId,
        apparatusName = track.apparatusName,
        contestantSlots = track.contestantSlots.map { toContestantSlot(it, track.apparatusName) },
        isFinalScoreHidden = track.isFinalScoreHidden,
        canUpdateContestantSlotRankings = track.canUpdateContestantSlotRankings
    )
}

/**
 * Scores stay null when the response has none, while the other lists here fall back to empty.
 * additionalDisplayName becomes an empty string when null, but countryName and teamName keep their
 * nulls.
 */
private fun toContestantSlot(slot: VelteVelResponse.ContestantSlot, apparatusName: String): ContestantSlot {
    return ContestantSlot(
        rankingPosition = slot.rankingPosition,
        fixedRankingPosition = slot.fixedRankingPosition,
        isMySlot = slot.isMySlot,
        contestantSlotId = slot.contestantSlotId,
        contestantId = slot.contestantId,
        displayName = slot.displayName,
        isScoreEdited = slot.isScoreEdited,
        canViewFinalScore = slot.canViewFinalScore,
        finalScore = slot.finalScore,
        finalScoreBreakdown = slot.finalScoreBreakdown,
        apparatusName = apparatusName,
        scores = slot.scores?.map { toScore(it) },
        countryName = slot.countryName,
        teamName = slot.teamName,
        additionalDisplayName = slot.additionalDisplayName ?: ""
    )
}

/**
 * Takes eventId from toVelteVel, not from the item. A null apparatusScores list becomes empty, so
 * an item with no scores maps to an item with zero apparatus scores.
 */
private fun toAllAroundItem(item: VelteVelResponse.AllAroundItem, eventId: String): AllAroundItem {
    return AllAroundItem(
        contestantId = item.contestantId,
        eventId = eventId,
        completeFinalScore = item.completeFinalScore,
        displayName = item.displayName,
        additionalDisplayName = item.additionalDisplayName,
        rankingPosition = item.rankingPosition,
        fixedRankingPosition = item.fixedRankingPosition,
        isMe = item.isMe,
        apparatusScores = item.apparatusScores?.map { toApparatusScore(it) } ?: emptyList()
    )
}

/**
 * Copies the five score parts one to one. finalScore is taken as given and is not computed from
 * difficulty, execution and penalty.
 */
private fun toScore(score: VelteVelResponse.Score): Score {
    return Score(
        time = score.time,
        difficulty = score.difficulty,
        execution = score.execution,
        penalty = score.penalty,
        finalScore = score.finalScore
    )
}

private fun toApparatusScore(apparatusScore: VelteVelResponse.AllAroundItem.ApparatusScore): ApparatusScore {
    return ApparatusScore(
        apparatusId = apparatusScore.apparatusId,
        apparatusTrackId = apparatusScore.apparatusTrackId,
        apparatusName = apparatusScore.apparatusName,
        finalScoreFormatted = apparatusScore.finalScoreFormatted,
        iconUri = apparatusScore.iconUri
    )
}
