package app.team.form

import app.teamdetails.TeamDetails

/**
 * Team details ready for display. teamMembers is List<*>, so element types go unchecked.
 */
data class PresentableTeamDetails(
    val teamDetails: TeamDetails,
    val teamMembers: List<*>,
    val showWarning: Boolean,
    val numberOfMembersDiff: Int
)
