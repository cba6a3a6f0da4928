/*
 * Turns a team management list response into a TeamManageList. The flags for adding teams and
 * editing the format are copied with the member limits, and each team passes through toTeam.
 */
package app.mapper2

import com.lanrenor.platinumleague.model.Team
import com.lanrenor.platinumleague.model.TeamManageList
import com.lanrenor.platinumleague.model.api.response.TeamManageListResponse

/**
 * Copies the id, name, status label, member count and warning flag in constructor order.
 */
private fun toTeam(team: TeamManageListResponse.Team): Team {
    return Team(
        team.tournamentTeamId,
        team.name,
        team.statusLabel,
        team.numberOfMembers,
        team.showMemberCountWarning
    )
}

fun TeamManageListResponse.toTeamManageList(): TeamManageList {
    return TeamManageList(
        canAddNewTeam,
        canEditTeamFormat,
        teamCompetitionMinMembers,
        teamCompetitionAdditionalMembers,
        teams.map { toTeam(it) }
    )
}
