/*
 * Models, for kotlinx.serialization, one contestant slot's performance: identity, permission
 * flags, scores, recording and video links, and the judge slots scoring it. The outer class holds
 * lists of the nested JudgeSlot and Scores types. The contestant and each judge slot can both
 * carry a Scores list and scoring form layouts. Properties with default values may be absent from
 * the JSON, but the rest must be present.
 */
package contestant.performance.response

import judging.api.model.JudgingScoringFormLayoutResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.datetime.Instant

/**
 * Several properties use SerialName so the JSON key differs from the Kotlin name; for example, the
 * key canViewJudgeSlotScores fills canViewJudgeScores. Renaming such a property while keeping its
 * SerialName leaves the wire format unchanged. Parameters without defaults, such as isMySlot or
 * judgeSlots, make decoding fail when they are missing. recordedAt uses kotlinx.datetime's Instant
 * serializer, which reads an ISO-8601 string. finalScoreScoringFormContext keeps arbitrary JSON
 * untyped.
 */
@Serializable
data class ContestantPerformanceResponse(
    val contestantSlotId: String,
    val userId: String? = null,
    @SerialName("avatarURI")
    val avatarURI: String? = null,
    val canViewFinalScore: Boolean,
    val displayName: String,
    val finalScore: String? = null,
    val finalScoreBreakdown: String? = null,

    @SerialName("canViewJudgeSlotScores")
    val canViewJudgeScores: Boolean,

    @Suppress("unused")
    val judgingStatusLabel: String? = null,
    val scores: List<Scores>? = null,
    val isScoreEdited: Boolean? = null,
    val isMySlot: Boolean,
    val rankingPosition: Int? = null,
    val recordedAt: Instant? = null,
    val recordedBy: String? = null,
    val canUploadRecording: Boolean,
    val canDeleteRecording: Boolean,
    val canManageContestants: Boolean,
    @SerialName("canDownloadSourceVideo")
    val canDownloadRecording: Boolean,
    val apparatusTrackId: String,
    @SerialName("videoPostingMethod")
    val videoPostMethod: String? = null,
    val judgeSlots: List<JudgeSlot>,
    val canViewVideo: Boolean,
    val canViewPosterImage: Boolean,
    @SerialName("videoURI")
    val videoUrl: String? = null,
    @SerialName("sourceVideoURI")
    val sourceVideoUrl: String? = null,
    @SerialName("posterImageURI")
    val posterImageUrl: String? = null,
    val tournamentName: String,
    val apparatusName: String,
    val isFinalScoreHidden: Boolean,
    val isScored: Boolean? = null,
    val additionalDisplayName: String? = null,
    val categoryName: String? = null,
    val programName: String? = null,
    val canEditFinalScore: Boolean? = null,
    val finalScoreIsEdited: Boolean? = null,
    val finalScoreScoringFormContext: JsonObject? = null,
    val finalScoreScoringForm: List<JudgingScoringFormLayoutResponse>? = null
) {
    // One judge's seat on this performance. The JSON key scoringForm fills the list scoringForms,
    // and judgeSlotId, userId, judgeRole, displayName, judgedLabel and isMySlot are required.
    @Serializable
    data class JudgeSlot(
        val judgeSlotId: String,
        val userId: String,
        val judgeRole: String,
        val displayName: String,
        val judgedLabel: String,
        val hasJudged: Boolean? = null,
        val isMySlot: Boolean,
        val canEditScore: Boolean? = null,
        val isScoreEdited: Boolean? = null,
        @SerialName("scoringForm")
        val scoringForms: List<JudgingScoringFormLayoutResponse>? = null,
        val scores: List<Scores>? = null
    )

    // Score parts are carried as strings, not numbers. Every field is optional, so an empty JSON
    // object decodes to all nulls.
    @Serializable
    data class Scores(
        val time: String? = null,
        val difficulty: String? = null,
        val execution: String? = null,
        val penalty: String? = null,
        val finalScore: String? = null
    )
}
