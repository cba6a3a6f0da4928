/*
 * Gson model for a tournament's recorder list: each Recorder carries display data plus flags
 * telling the client whether to offer an SMS invite or removal, and a top-level flag says whether
 * another recorder may be added.
 */
package com.lanrenor.platinumleague.model.api.response

import com.google.gson.annotations.SerializedName

data class TournamentRecorderListResponse(
    @SerializedName("recorders")
    val recorders: List<Recorder>?,
    @SerializedName("canAddNewRecorder")
    val canAddNewRecorder: Boolean

) {
    /**
     * The isHighlighted property is read from the JSON key isMe, so renaming the property leaves
     * the wire name unchanged.
     */
    data class Recorder(
        @SerializedName("avatarURI")
        val avatarURI: String?,
        @SerializedName("displayName")
        val displayName: String,
        @SerializedName("isMe")
        val isHighlighted: Boolean,
        @SerializedName("phoneNumber")
        val phoneNumber: String?,
        @SerializedName("userId")
        val userId: Int,
        @SerializedName("showInviteViaSMS")
        val showInviteViaSMS: Boolean,
        @SerializedName("canBeRemoved")
        val canBeRemoved: Boolean
    )
}
