/*
 * Gson model for one team's results row: rank and final score are nullable strings, and the JSON
 * key members fills teamMembers, each parsed as a TeamMemberResponse.
 */
package com.lanrenor.platinumleague.model.api.response

import com.google.gson.annotations.SerializedName

data class TeamResultResponse(
    @SerializedName("teamId")
    val teamId: String,
    @SerializedName("rankingPosition")
    val rankingPosition: String?,
    @SerializedName("teamName")
    val teamName: String,
    @SerializedName("completeFinalScore")
    val completeFinalScore: String?,
    @SerializedName("members")
    val teamMembers: List<TeamMemberResponse>,
    @SerializedName("isMyTeam")
    val isMyTeam: Boolean,
    @SerializedName("showMemberCountWarning")
    val showMemberCountWarning: Boolean
)
