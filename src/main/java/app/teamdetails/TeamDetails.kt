/*
 * Holds one tournament team's name, status label, member-count limits and members.
 */
package app.teamdetails

data class TeamDetails(
    val tournamentTeamId: String,
    val name: String,
    val statusLabel: String,
    val numberOfMembers: Int,
    val minMembers: Int,
    val additionalMembers: Int,
    val members: List<TeamDetailsMember>
)
