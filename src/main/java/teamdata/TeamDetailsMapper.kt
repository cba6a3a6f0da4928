package teamdata

import app.teamdetails.TeamDetails
import app.teamdetails.TeamDetailsMember
import team.api.TeamDetailsResponse

/** Members keep the reply's order; placeholder members are mapped too. */
fun toTeam(response: TeamDetailsResponse) = with(response) {
    TeamDetails(
        tournamentTeamId, name, statusLabel, numberOfMembers, minMembers, additionalMembers,
        members.map {
            TeamDetailsMember(
                it.contestantId, it.userId, it.displayName, it.additionalDisplayName,
                it.countryName, it.avatarUrl, it.canBeRemoved, it.isPlaceholder,
            )
        },
    )
}
