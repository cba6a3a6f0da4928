package com.lanrenor.platinumleague.model.api.response

import zp.c_2

/**
 * teams is a non-null list, unlike results in TeamResultsResponse, so callers need no null check
 * but may still receive an empty list.
 */
data class TeamManageListResponse(
    @c_2("canAddNewTeam")
    val canAddNewTeam: Boolean,
    @c_2("canEditTeamFormat")
    val canEditTeamFormat: Boolean,
    @c_2("teamCompetitionMinMembers")
    val teamCompetitionMinMembers: Int,
    @c_2("teamCompetitionAdditionalMembers")
    val teamCompetitionAdditionalMembers: Int,
    @c_2("teams")
    val teams: List<Team>
) {
    /**
     * numberOfMembers is a plain count; the warning arrives as its own flag and is not computed
     * here from the min-member fields.
     */
    data class Team(
        @c_2("tournamentTeamId")
        val tournamentTeamId: String,
        @c_2("name")
        val name: String,
        @c_2("statusLabel")
        val statusLabel: String,
        @c_2("numberOfMembers")
        val numberOfMembers: Int,
        @c_2("showMemberCountWarning")
        val showMemberCountWarning: Boolean,
    )
}
