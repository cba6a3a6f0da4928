/*
 * Describes the decoded form of an event result payload as nested kotlinx.serialization data
 * classes: an event holds apparatus tracks, each track holds grouped contestant slots and judges,
 * and a slot may carry score entries. No logic runs here; a Json decoder fills the tree top-down,
 * and a missing non-null field without a default makes the whole decode fail.
 */
package competition.schedule.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key eventName fills eventTitle, and dates and times stay raw strings that become null
 * when absent.
 */
@Serializable
data class EventResultResponse(
    val apparatusTracks: List<ApparatusTrack>,
    val eventId: String,
    val tournamentStartDate: String? = null,
    val tournamentStartTime: String? = null,
    val numberOfContestants: Int,
    val numberOfJudgeSlotsAssigned: Int,
    val tournamentDiscipline: String,
    val tournamentId: String,
    val tournamentName: String,
    val audienceCode: String,
    val canSeeAllAroundResults: Boolean,
    val canSeeSuperviseOnWebWidget: Boolean,
    @SerialName("eventName")
    val eventTitle: String,
    val eventSubtitle: String? = null,
    val eventStartDate: String? = null,
    val eventEndDate: String? = null,
) {
    /**
     * Slots arrive as a list of lists, so the outer level groups slots and both levels keep the
     * order sent.
     */
    @Serializable
    data class ApparatusTrack(
        val apparatusName: String,
        val apparatusTrackId: String,
        val contestantSlotsGrouped: List<List<ContestantSlot>>,
        val judges: List<Judge>
    ) {
        /**
         * When the scores key is absent this gets null rather than an empty list, so callers must
         * tell the two apart.
         */
        @Serializable
        data class ContestantSlot(
            val avatarURI: String? = null,
            val canViewFinalScore: Boolean,
            val canViewPosterImage: Boolean,
            val canViewVideo: Boolean,
            val contestantId: String,
            val contestantSlotId: String,
            val displayName: String,
            val additionalDisplayName: String? = null,
            val finalScore: String? = null,
            val finalScoreBreakdown: String? = null,
            val judgingStatusLabel: String? = null,
            val isScoreEdited: Boolean,
            val scores: List<Scores>? = null,
            val isMySlot: Boolean,
            val posterImageURI: String? = null,
            val rankingPosition: Int? = null,
            val userId: String? = null,
            val videoURI: String? = null
        )

        @Serializable
        data class Judge(
            val judgeRole: String,
            val judgeType: String,
            val userId: String? = null,
            val judgeSlotId: String
        )

        @Serializable
        data class Scores(
            val time: String? = null,
            val difficulty: String? = null,
            val execution: String? = null,
            val penalty: String? = null,
            val finalScore: String? = null
        )
    }
}
