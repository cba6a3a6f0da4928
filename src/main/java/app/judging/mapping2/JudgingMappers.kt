/*
 * Converts the judging performance list API response into the repository model for one tournament.
 * The entry function maps the in-queue tree, which runs from turnuses and rotations down to
 * contestant slots. It also maps the scored and featured lists, which both go through the same
 * Scored mapping. Each private helper converts one nesting level, and the helpers are chained
 * through map calls.
 */
package app.judging.mapping2

import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList.InQueue
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList.InQueueContestantSlot
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList.Scored
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList.TurnusAndRotation
import kotlinx.datetime.Instant
import judging.api.model.JudgingPerformanceListResponse

/**
 * The caller supplies tournamentId, and the remaining arguments are passed by position, so their
 * order must match the JudgingPerformanceList constructor.
 */
fun JudgingPerformanceListResponse.toJudgingModel(tournamentId: String): JudgingPerformanceList {

    // A null in-queue block yields an InQueue with no turnuses rather than null.
    val inQueue = inQueue?.toScoringSheet() ?: InQueue(emptyList())
    // Featured slots share the Scored shape and go through the same mapping as scored.
    val queue = featured?.map(JudgingPerformanceListResponse.Scored::toCriterion) ?: emptyList()
    val scored = scored?.map(JudgingPerformanceListResponse.Scored::toCriterion) ?: emptyList()

    // scored comes before the featured list (queue), and both are List<Scored>, so swapping these
    // two arguments would compile and silently exchange them.
    return JudgingPerformanceList(
        tournamentId,
        apparatusName,
        hasUnscoredPerformances,
        showStopConfirmationDialog,
        isDone,
        numberOfUnscoredPerformances,
        nextApparatusId,
        canUseDeductionOnTap,
        canUseRemoteRecord,
        inQueue,
        scored,
        queue
    )
}

private fun JudgingPerformanceListResponse.InQueue.toScoringSheet(): InQueue {
    val turnuses = turnusesAndRotations.map(JudgingPerformanceListResponse.TurnusAndRotation::toSection)
    return InQueue(turnuses)
}

private fun JudgingPerformanceListResponse.TurnusAndRotation.toSection(): TurnusAndRotation {
    val slots = contestantSlots.map(JudgingPerformanceListResponse.InQueueContestantSlot::toCompetitorModel)
    return TurnusAndRotation(turnusName, scheduleTurnusId, rotationIndex, scheduleApparatusId, canBeSorted, slots)
}

/**
 * Both slot mappers build their score containers through toCriterionGroups. videoUploadedAt goes
 * through Instant.parse, which throws on a string that is not ISO-8601, and a null judgeRoles
 * becomes an empty list.
 */
private fun JudgingPerformanceListResponse.InQueueContestantSlot.toCompetitorModel(): InQueueContestantSlot {

    return InQueueContestantSlot(
        avatarURI,
        contestantSlotId,
        eventId,
        apparatusTrackId,
        displayName,
        additionalDisplayName,
        posterImageURI,
        videoURI,
        videoUploadedAt?.let(Instant::parse),
        scoreContainers.toCriterionGroups(),
        recordingLength,
        canViewVideo,
        userId,
        scoringForm.buildRoot(),
        unscoredJudgeSlotIds,
        judgeRoles ?: emptyList(),
        isScoreEntryEnabled,
        canUseRemoteRecordStart,
        canUseRemoteRecordStop
    )
}

private fun JudgingPerformanceListResponse.Scored.toCriterion(): Scored {

    // A null finalScore becomes the empty string, while eScoresScoringForm stays null when absent
    // instead of being built.
    return Scored(
        avatarURI,
        contestantSlotId,
        eventId,
        apparatusTrackId,
        displayName,
        additionalDisplayName,
        posterImageURI,
        recordingLength,
        videoURI,
        videoUploadedAt?.let(Instant::parse),
        scoreContainers.toCriterionGroups(),
        userId,
        canViewFinalScore,
        finalScore ?: "",
        finalDifficultyScore,
        finalTimeScore,
        judgeRoles ?: emptyList(),
        canEditMyEScores,
        myEScoresJudgeSlotId,
        eScoresScoringForm?.buildRoot(),
        isScoreEntryEnabled
    )
}

/**
 * The value and the highlight flag are copied unchanged.
 */
private fun JudgingPerformanceListResponse.Scored.Score.toCriterionScore(): Scored.Score {
    return Scored.Score(value, isHighlighted)
}

private fun JudgingPerformanceListResponse.Scored.ScoreSection.toCriterionGroup(): Scored.ScoreSection {

    // A section with null scores gets an empty list, so every ScoreSection carries a non-null
    // list.
    val scoresMapped = scores?.map(JudgingPerformanceListResponse.Scored.Score::toCriterionScore) ?: mutableListOf()
    return Scored.ScoreSection(label, scoresMapped)
}

/**
 * Keeps the two-level nesting: each inner list becomes one ScoreContainer. For example, [[a, b],
 * [c]] yields two containers, holding two sections and one section, in the original order.
 */
private fun List<List<JudgingPerformanceListResponse.Scored.ScoreSection>>.toCriterionGroups(): List<Scored.ScoreContainer> {
    return map { item ->
        Scored.ScoreContainer(item.map(JudgingPerformanceListResponse.Scored.ScoreSection::toCriterionGroup))
    }
}
