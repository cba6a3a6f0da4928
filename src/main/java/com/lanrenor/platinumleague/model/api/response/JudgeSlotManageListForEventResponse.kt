/*
 * Holds the parsed reply that lists judge slots for one event of a tournament. The event holds
 * apparatus tracks, and each track holds its judge slots. Gson fills each property from the JSON
 * key named in its @SerializedName, and it does this by reflection, so a key missing from the JSON
 * can leave even a non-null property null.
 */
package com.lanrenor.platinumleague.model.api.response

import com.google.gson.annotations.SerializedName

data class JudgeSlotManageListForEventResponse(
    @SerializedName("tournamentId")
    val tournamentId: String,
    @SerializedName("eventId")
    val eventId: String,
    @SerializedName("apparatusTracks")
    val apparatusTracks: List<ApparatusTrack>
){
    /**
     * judgeSlots keeps the order of the JSON array as sent.
     */
    data class ApparatusTrack(
        @SerializedName("apparatusTrackId")
        val apparatusTrackId: String,
        @SerializedName("apparatusName")
        val apparatusName: String,
        @SerializedName("judgeSlots")
        val judgeSlots: List<JudgeSlot>
    )

    /**
     * judgeSlotId and the user fields are nullable, so a slot may come with no id or no assigned
     * person. The can and showInviteViaSMS flags are taken exactly as sent.
     */
    data class JudgeSlot(
        @SerializedName("isAddPlaceholder")
        val isAddPlaceholder: Boolean?,
        @SerializedName("isMySlot")
        val isMySlot: Boolean,
        @SerializedName("judgeSlotId")
        val judgeSlotId: String?,
        @SerializedName("judgeRole")
        val judgeRole: String,
        @SerializedName("judgeType")
        val judgeType: String,
        @SerializedName("userId")
        val userId: String?,
        @SerializedName("displayName")
        val displayName: String?,
        @SerializedName("phoneNumber")
        val phoneNumber: String?,
        @SerializedName("avatarURI")
        val avatarURI: String?,
        @SerializedName("canDelete")
        val canDelete: Boolean,
        @SerializedName("canUnassign")
        val canUnassign: Boolean,
        @SerializedName("canAssign")
        val canAssign: Boolean,
        @SerializedName("showInviteViaSMS")
        val showInviteViaSMS: Boolean
    )
}
