/*
 * Actions on the edit-team screen: either assign a given member or unassign.
 */
package com.lanrenor.platinumleague.shared.feature.team.editteam

import app.teamdetails.TeamDetailsMember

sealed class EditTeamAction {
    data class AssignedMember(val member: TeamDetailsMember) : EditTeamAction()
    object Unassigned : EditTeamAction()
}
