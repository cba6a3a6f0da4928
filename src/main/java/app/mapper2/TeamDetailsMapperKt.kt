/*
 * Maps a team details response to TeamDetails. The team fields and member limits are copied, and
 * each member is converted by the private helper, which keeps list order.
 */
package app.mapper2

import com.lanrenor.platinumleague.model.TeamDetails
import com.lanrenor.platinumleague.model.TeamDetailsMember
import com.lanrenor.platinumleague.model.api.response.TeamDetailsResponse

fun TeamDetailsResponse.toTeamDetails(): TeamDetails {
    return TeamDetails(
        tournamentTeamId,
        name,
        statusLabel,
        numberOfMembers,
        teamMinMembers,
        teamAdditionalMembers,
        members.map { toTeamDetailsMember(it) }
    )
}

/**
 * Every member field is copied as it is, with no null defaults, including whether the member can
 * be removed and whether it is a placeholder.
 */
private fun toTeamDetailsMember(member: TeamDetailsResponse.TeamDetailsMember): TeamDetailsMember {
    return TeamDetailsMember(
        member.contestantId,
        member.userId,
        member.displayName,
        member.additionalDisplayName,
        member.countryName,
        member.avatarUrl,
        member.canBeRemoved,
        member.isPlaceholder
    )
}
