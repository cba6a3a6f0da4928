/*
 * Models the JSON response that lists performances for one apparatus during judging. It has a
 * top-level block of flags and counts, optional queued slots grouped by turnus and rotation, and
 * optional scored and featured lists. Decoding uses kotlinx.serialization: a field with a default
 * may be missing from the JSON, while a field without one must be present. Queued and scored slots
 * both hold the judge's own scores as nested ScoreSection lists, read from the "myScores" key.
 */
package judging.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * inQueue, scored and featured default to null, so a missing key decodes to null instead of
 * failing, and featured reuses the Scored shape.
 */
@Serializable
data class JudgingPerformanceListResponse(
    val apparatusName: String,
    val hasUnscoredPerformances: Boolean,
    val showStopConfirmationDialog: Boolean,
    val isDone: Boolean,
    val numberOfUnscoredPerformances: Int,
    val nextApparatusId: String?,
    val canUseDeductionOnTap: Boolean,
    val canUseRemoteRecord: Boolean,
    val inQueue: InQueue? = null,
    val scored: List<Scored>? = null,
    val featured: List<Scored>? = null,
) {

    @Serializable
    data class InQueue(
        val turnusesAndRotations: List<TurnusAndRotation>,
    )

    /**
     * scheduleTurnusId and scheduleApparatusId are nullable but have no default, so with default
     * Json settings their keys must appear in the JSON, even if the value is null.
     */
    @Serializable
    data class TurnusAndRotation(
        val turnusName: String,
        val scheduleTurnusId: String?,
        val rotationIndex: Int,
        val scheduleApparatusId: String?,
        val canBeSorted: Boolean,
        val contestantSlots: List<InQueueContestantSlot>,
    )

    /**
     * scoreContainers is a list of containers, each a list of sections, and it is read from the
     * required "myScores" key.
     */
    @Serializable
    data class InQueueContestantSlot(
        val avatarURI: String? = null,
        val contestantSlotId: String,
        val eventId: String,
        val apparatusTrackId: String,
        val displayName: String,
        val additionalDisplayName: String? = null,
        val posterImageURI: String? = null,
        val videoURI: String? = null,
        val videoUploadedAt: String? = null,
        val recordingLength: String? = null,
        val canViewVideo: Boolean,
        val userId: String? = null,
        @SerialName("myScores")
        val scoreContainers: List<List<Scored.ScoreSection>>,
        val scoringForm: List<JudgingScoringFormLayoutResponse>,
        val unscoredJudgeSlotIds: List<String>,
        val judgeRoles: List<String>? = null,
        val isScoreEntryEnabled: Boolean,
        val canUseRemoteRecordStart: Boolean,
        val canUseRemoteRecordStop: Boolean,
    )

    @Serializable
    data class Scored(
        val avatarURI: String? = null,
        val contestantSlotId: String,
        val eventId: String,
        val apparatusTrackId: String,
        val displayName: String,
        val additionalDisplayName: String? = null,
        val posterImageURI: String? = null,
        val videoURI: String? = null,
        val videoUploadedAt: String? = null,
        val recordingLength: String? = null,
        @SerialName("myScores")
        val scoreContainers: List<List<ScoreSection>>,
        val canViewFinalScore: Boolean,
        val finalScore: String? = null,
        val finalDifficultyScore: String? = null,
        val finalTimeScore: String? = null,
        val userId: String? = null,
        val judgeRoles: List<String>? = null,
        val canEditMyEScores: Boolean,
        val myEScoresJudgeSlotId: String? = null,
        val eScoresScoringForm: List<JudgingScoringFormLayoutResponse>? = null,
        val isScoreEntryEnabled: Boolean,
    ) {
        // label and scores may both be missing, scores is read from the JSON key "values", and
        // each Score maps the key "highlight" to isHighlighted.
        @Serializable
        data class ScoreSection(
            val label: String? = null,
            @SerialName("values")
            val scores: List<Score>? = null,
        )

        @Serializable
        data class Score(
            val value: String,
            @SerialName("highlight")
            val isHighlighted: Boolean,
        )
    }
}
