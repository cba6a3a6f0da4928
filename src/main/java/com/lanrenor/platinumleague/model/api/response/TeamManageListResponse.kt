/*
 * Gson model for the team management list reply: whether a new team may be added or the team
 * format edited, the minimum and additional member counts, and one entry per team.
 */
package com.lanrenor.platinumleague.model.api.response

import com.google.gson.annotations.SerializedName

data class TeamManageListResponse(
    @SerializedName("canAddNewTeam")
    val canAddNewTeam: Boolean,
    @SerializedName("canEditTeamFormat")
    val canEditTeamFormat: Boolean,
    @SerializedName("teamCompetitionMinMembers")
    val teamCompetitionMinMembers: Int,
    @SerializedName("teamCompetitionAdditionalMembers")
    val teamCompetitionAdditionalMembers: Int,
    @SerializedName("teams")
    val teams: List<Team>
) {
    /**
     * One team entry; numberOfMembers and showMemberCountWarning are read separately from the
     * JSON, and nothing here checks them against each other or the parent's limits.
     */
    data class Team(
        @SerializedName("tournamentTeamId")
        val tournamentTeamId: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("statusLabel")
        val statusLabel: String,
        @SerializedName("numberOfMembers")
        val numberOfMembers: Int,
        @SerializedName("showMemberCountWarning")
        val showMemberCountWarning: Boolean,
    )
}
