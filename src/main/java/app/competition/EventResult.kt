/*
 * Immutable data model for one event's results. An EventResult holds the tournament and event
 * details plus a list of ApparatusTrack. Each track holds its judges and its contestant slots,
 * nested as a list of lists, and each slot may carry a list of Scores. The classes only hold
 * values, with no behaviour beyond the equality and copy methods that data classes generate.
 */
package app.competition

/**
 * Dates and times are nullable strings that are not parsed or checked here, so callers must handle
 * null and any format themselves.
 */
data class EventResult(
    val apparatusTracks: List<ApparatusTrack>,
    val eventId: String,
    val tournamentStartDate: String?,
    val tournamentStartTime: String?,
    val numberOfContestants: Int,
    val numberOfJudgeSlotsAssigned: Int,
    val tournamentDiscipline: String,
    val tournamentId: String,
    val tournamentName: String,
    val audienceCode: String,
    val canSeeAllAroundResults: Boolean,
    val showEmptyState: Boolean,
    val canSeeSuperviseOnWebWidget: Boolean,
    val eventTitle: String,
    val eventSubtitle: String?,
    val eventStartDate: String?,
    val eventEndDate: String?
) {

    /**
     * The outer list of contestantSlotsGrouped holds the groups and each inner list holds one
     * group's slots; either can be empty.
     */
    data class ApparatusTrack(
        val apparatusName: String,
        val apparatusTrackId: String,
        val contestantSlotsGrouped: List<List<ContestantSlot>>,
        val judges: List<Judge>
    ) {

        data class Judge(
            val judgeRole: String,
            val judgeType: String,
            val userId: String?,
            val judgeSlotId: String
        )

        /**
         * Scores, finalScore and rankingPosition can be null, so a slot can exist before it has
         * results. Score values are strings, so sorting or arithmetic needs conversion first.
         */
        data class ContestantSlot(
            val avatarURI: String?,
            val canViewFinalScore: Boolean,
            val canViewPosterImage: Boolean,
            val canViewVideo: Boolean,
            val contestantSlotId: String,
            val finalScore: String?,
            val finalScoreBreakdown: String?,
            val isScoreEdited: Boolean,
            val scores: List<Scores>?,
            val judgingStatusLabel: String?,
            val isMySlot: Boolean,
            val posterImageURI: String?,
            val rankingPosition: Int?,
            val userId: String?,
            val videoURI: String?,
            val additionalDisplayName: String,
            val displayName: String
        )

        /**
         * Every field is nullable, so an entry with all fields null is still valid.
         */
        data class Scores(
            val time: String?,
            val difficulty: String?,
            val execution: String?,
            val penalty: String?,
            val finalScore: String?,
            )

    }

}
