package app.team.form

import app.teamdetails.TeamDetails
import com.lanrenor.platinumleague.shared.feature.team.editteam.EditTeamAction

/**
 * Team details ready for display; teamMembers holds one assigned or empty row per team seat.
 */
data class PresentableTeamDetails(
    val teamDetails: TeamDetails,
    val teamMembers: List<EditTeamAction>,
    val showWarning: Boolean,
    val numberOfMembersDiff: Int
)
