/*
 * Holds one event's contestant line-up as read-only data: apparatus tracks, each with its
 * contestant slots and per-slot permission flags, plus event-level flags and the tournament
 * programs.
 */
package com.lanrenor.platinumleague.model

data class EventContestantSlotList(
    val apparatusTracks: List<ApparatusTrack>,
    val canAddNewContestant: Boolean,
    val eventId: Int,
    val tournamentId: Int,
    val programs: List<TournamentManage.DisciplineDetails.Program>
) {
    /**
     * The three reorderSchedule fields are nullable, and the rotation index is a String rather
     * than a number.
     */
    data class ApparatusTrack(
        val apparatusName: String,
        val apparatusTrackId: String,
        val contestantSlots: List<ContestantSlot>,
        val apparatusId: String,
        val canReorder: Boolean,
        val reorderScheduleTurnusId: String?,
        val reorderScheduleApparatusId: String?,
        val reorderScheduleRotationIndex: String?,
    ) {
        /**
         * Per-slot flags such as canBeMoved sit beside the track-level canReorder, and nothing in
         * these classes ties them together.
         */
        data class ContestantSlot(
            val avatarURI: String?,
            val canDeleteFromTournament: Boolean,
            val canDeleteFromTrack: Boolean,
            val canUpdateContestant: Boolean,
            val canBeMoved: Boolean,
            val contestantId: String,
            val contestantSlotId: String,
            val displayName: String,
            val firstName: String?,
            val lastName: String?,
            val isMySlot: Boolean,
            val phoneNumber: String?,
            val userId: String?,
            val isRecorded: Boolean,
            val countryCode: String?,
        )
    }
}
