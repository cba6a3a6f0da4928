/*
 * Gson maps a JSON reply into these nested data classes, giving the contestant slots of one event
 * in a tournament, grouped by apparatus track. Each track holds its ordered slots and reorder
 * details. Each slot carries its own permission flags. The top level adds whether a new contestant
 * may be added, and an optional program list.
 */
package com.lanrenor.platinumleague.model.api.response

import com.google.gson.annotations.SerializedName

data class ContestantSlotListResponse(
        @SerializedName("apparatusTracks") val apparatusTracks: List<ApparatusTrack>,
        @SerializedName("canAddNewContestant") val canAddNewContestant: Boolean,
        @SerializedName("eventId") val eventId: Int,
        @SerializedName("tournamentId") val tournamentId: Int,
        @SerializedName("programs") val programs: List<TournamentManageResponse.DisciplineDetailsResponse.Program>?
) {
    /**
     * The three reorderSchedule fields are nullable strings, so each may be absent even when the
     * track is present.
     */
    data class ApparatusTrack(
            @SerializedName("apparatusName") val apparatusName: String,
            @SerializedName("apparatusTrackId") val apparatusTrackId: String,
            @SerializedName("contestantSlots") val contestantSlots: List<ContestantSlot>,
            @SerializedName("apparatusId") val apparatusId: String,
            @SerializedName("canReorder") val canReorder: Boolean = false,
            @SerializedName("reorderScheduleTurnusId") val reorderScheduleTurnusId: String?,
            @SerializedName("reorderScheduleApparatusId") val reorderScheduleApparatusId: String?,
            @SerializedName("reorderScheduleRotationIndex") val reorderScheduleRotationIndex: String?
    ) {
        /**
         * The canDelete, canUpdate and canBeMoved flags each arrive per slot in the reply, not per
         * track; displayName is non-null while the name parts are nullable.
         */
        data class ContestantSlot(
                @SerializedName("avatarURI") val avatarURI: String?,
                @SerializedName("canDeleteFromTournament") val canDeleteFromTournament: Boolean,
                @SerializedName("canDeleteFromTrack") val canDeleteFromTrack: Boolean,
                @SerializedName("canUpdateContestant") val canUpdateContestant: Boolean,
                @SerializedName("canBeMoved") val canBeMoved: Boolean,
                @SerializedName("isRecorded") val isRecorded: Boolean,
                @SerializedName("contestantId") val contestantId: String,
                @SerializedName("contestantSlotId") val contestantSlotId: String,
                @SerializedName("displayName") val displayName: String,
                @SerializedName("firstName") val firstName: String?,
                @SerializedName("lastName") val lastName: String?,
                @SerializedName("isMySlot") val isMySlot: Boolean,
                @SerializedName("phoneNumber") val phoneNumber: String?,
                @SerializedName("userId") val userId: String?,
                @SerializedName("countryCode") val countryCode: String?
        )
    }
}
