package com.lanrenor.platinumleague.shared.feature.team.editteam

import app.teamdetails.TeamDetailsMember2

/**
 * AssignedMember carries the chosen member, while Unassigned carries no data.
 */
sealed class EditTeamAction {
    data class AssignedMember(val member: TeamDetailsMember2) : EditTeamAction()
    object Unassigned : EditTeamAction()
}
