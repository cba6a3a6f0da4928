/*
 * Bundles the teams with permissions for adding teams and editing format, plus member-count
 * settings.
 */
package com.lanrenor.platinumleague.model

data class TeamManageList(
    val canAddNewTeam: Boolean,
    val canEditTeamFormat: Boolean,
    val teamCompetitionMinMembers: Int,
    val teamCompetitionAdditionalMembers: Int,
    val teams: List<Team>
)
