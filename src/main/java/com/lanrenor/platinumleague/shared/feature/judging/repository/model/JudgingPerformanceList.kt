/*
 * Immutable data holders describe the judging list for one apparatus in a tournament. The top
 * level carries counters and permission flags, a queue of contestant slots grouped by turnus and
 * rotation, and lists of scored and featured performances. Scored and queued slots share the
 * nested ScoreContainer, ScoreSection and Score types, so both hold scores as containers of
 * labelled sections of string values. As data classes, instances compare by value and change only
 * through copy.
 */
package com.lanrenor.platinumleague.shared.feature.judging.repository.model

import kotlinx.datetime.Instant

/**
 * Nothing is derived here: hasUnscoredPerformances and numberOfUnscoredPerformances are stored
 * separately, so nothing in this class ties them together.
 */
data class JudgingPerformanceList(
    val tournamentId: String,
    val apparatusName: String,
    val hasUnscoredPerformances: Boolean,
    val showStopConfirmationDialog: Boolean,
    val isDone: Boolean,
    val numberOfUnscoredPerformances: Int,
    val nextApparatusId: String?,
    val canUseDeductionOnTap: Boolean,
    val canUseRemoteRecord: Boolean,
    val inQueue: InQueue,
    val scored: List<Scored>,
    val featured: List<Scored>,
) {
    data class InQueue(
        val turnusesAndRotations: List<TurnusAndRotation>,
    )

    /**
     * featured reuses this type, so featured and scored entries carry the same fields. finalScore
     * is non-null, while eScoresScoringForm may be null.
     */
    data class Scored(
        val avatarUrl: String?,
        val contestantSlotId: String,
        val eventId: String,
        val apparatusTrackId: String,
        val displayName: String,
        val additionalDisplayName: String?,
        val posterImageUrl: String?,
        val recordingLength: String?,
        val videoUrl: String?,
        val videoUploadedAt: Instant?,
        val scoreContainers: List<ScoreContainer>,
        val userId: String?,
        val canViewFinalScore: Boolean,
        val finalScore: String,
        val finalDifficultyScore: String?,
        val finalTimeScore: String?,
        val judgeRoles: List<String>,
        val canEditMyEScores: Boolean,
        val myEScoresJudgeSlotId: String?,
        val eScoresScoringForm: ScoringForm.Root?,
        val isScoreEntryEnabled: Boolean
    ) {
        /**
         * A container holds sections, and each section holds an optional label and its scores,
         * giving three levels of nesting.
         */
        data class ScoreContainer(
            val scoreSections: List<ScoreSection>,
        )

        data class ScoreSection(
            val label: String?,
            val scores: List<Score>,
        )

        /**
         * value is kept as text, so no numeric parsing or arithmetic happens in this model.
         */
        data class Score(
            val value: String,
            val isHighlighted: Boolean,
        )
    }

    /**
     * scheduleTurnusId and scheduleApparatusId may be null while rotationIndex is always set, so a
     * group can exist without schedule ids.
     */
    data class TurnusAndRotation(
        val turnusName: String,
        val scheduleTurnusId: String?,
        val rotationIndex: Int,
        val scheduleApparatusId: String?,
        val canBeSorted: Boolean,
        val contestantSlots: List<InQueueContestantSlot>,
    )

    /**
     * Unlike Scored, whose form may be null, scoringForm here is always present.
     */
    data class InQueueContestantSlot(
        val avatarUrl: String?,
        val contestantSlotId: String,
        val eventId: String,
        val apparatusTrackId: String,
        val displayName: String,
        val additionalDisplayName: String?,
        val posterImageUrl: String?,
        val videoUrl: String?,
        val videoUploadedAt: Instant?,
        val scoreContainers: List<Scored.ScoreContainer>,
        val recordingLength: String?,
        val canViewVideo: Boolean,
        val userId: String?,
        val scoringForm: ScoringForm.Root,
        val unscoredJudgeSlotIds: List<String>,
        val judgeRoles: List<String>,
        val isScoreEntryEnabled: Boolean,
        val canUseRemoteRecordStart: Boolean,
        val canUseRemoteRecordStop: Boolean,
    )
}
