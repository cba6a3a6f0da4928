/*
 * Gson model for one team member as the server reports it; userId, avatarUrl and countryName may
 * be null, while contestantId, displayName and isMe are declared non-null.
 */
package com.lanrenor.platinumleague.model.api.response

import com.google.gson.annotations.SerializedName

data class TeamMemberResponse(
    @SerializedName("contestantId")
    val contestantId: String,
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("avatarUrl")
    val avatarUrl: String?,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("countryName")
    val countryName: String?,
    @SerializedName("isMe")
    val isMe: Boolean
)
