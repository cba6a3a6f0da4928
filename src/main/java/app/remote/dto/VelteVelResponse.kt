/*
 * Declares kotlinx.serialization models for a competition results response. Decoding fills the
 * outer class with per-apparatus tracks, each holding contestant slots and their score rows, plus
 * all-around results, each with optional per-apparatus score summaries. Scores are kept as
 * strings, as received. @SerialName maps the JSON keys to shorter property names.
 */
package app.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The three leading nullable properties have no defaults, so under default Json settings their
 * keys must be present, though their values may be null.
 */
@Serializable
data class VelteVelResponse(
    val eventStartDatetime: String?,
    val apparatusTracks: List<ApparatusTrack>?,
    val allAroundResults: List<AllAroundItem>?,
    @SerialName("noContestantsAddedOnApparatuses") val noGymnastsAdded: Boolean,
    val canSeeTeamResults: Boolean,
    @SerialName("canUpdateAllAroundRankingPosition") val canUpdateAllAroundRankings: Boolean,
    val numberOfJudgeSlotsAssigned: Int,
) {
    @Serializable
    data class ApparatusTrack(
        val apparatusTrackId: String,
        val apparatusName: String,
        val isFinalScoreHidden: Boolean,
        @SerialName("canUpdateContestantSlotRankingPosition") val canUpdateContestantSlotRankings: Boolean,
        val contestantSlots: List<ContestantSlot>,
    )

    /**
     * Ranking fields and apparatusScores default to null, so they may be absent. apparatusScores
     * is read from the "apparatuses" key.
     */
    @Serializable
    data class AllAroundItem(
        val contestantId: String,
        val completeFinalScore: String,
        val displayName: String,
        val additionalDisplayName: String,
        val rankingPosition: Int? = null,
        val fixedRankingPosition: Int? = null,
        val isMe: Boolean,
        @SerialName("apparatuses") val apparatusScores: List<ApparatusScore>? = null,
    ) {
        @Serializable
        data class ApparatusScore(
            val apparatusId: String,
            val apparatusTrackId: String,
            val apparatusName: String,
            val finalScoreFormatted: String? = null,
            @SerialName("iconURI") val iconUri: String? = null,
        )
    }

    /**
     * Every score field defaults to null, so a slot whose score is not sent still decodes.
     */
    @Serializable
    data class ContestantSlot(
        val rankingPosition: Int? = null,
        val fixedRankingPosition: Int? = null,
        val isMySlot: Boolean,
        val contestantSlotId: Int,
        val contestantId: Int,
        val displayName: String,
        val isScoreEdited: Boolean,
        val canViewFinalScore: Boolean,
        val finalScore: String? = null,
        val finalScoreBreakdown: String? = null,
        val scores: List<Score>? = null,
        val countryName: String? = null,
        val teamName: String? = null,
        val additionalDisplayName: String? = null,
    )

    /**
     * Each score part is optional and stays null when its key is missing.
     */
    @Serializable
    data class Score(
        val time: String? = null,
        val difficulty: String? = null,
        val execution: String? = null,
        val penalty: String? = null,
        val finalScore: String? = null,
    )
}
