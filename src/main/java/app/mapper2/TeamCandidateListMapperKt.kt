/*
 * Turns a team candidate list response into the model list. The add flag and team size limits are
 * copied, and each candidate goes through the private helper in list order.
 */
package app.mapper2

import com.lanrenor.platinumleague.model.TeamCandidate
import com.lanrenor.platinumleague.model.TeamCandidateList
import com.lanrenor.platinumleague.model.api.response.TeamCandidateListResponse

/**
 * A null display name, additional display name or country name becomes an empty string; the avatar
 * URL and isMe pass through as given.
 */
private fun toTeamCandidate(candidate: TeamCandidateListResponse.TeamCandidate): TeamCandidate {
    return TeamCandidate(
        candidate.contestantId,
        candidate.userId,
        candidate.displayName ?: "",
        candidate.additionalDisplayName ?: "",
        candidate.countryName ?: "",
        candidate.avatarUrl,
        candidate.isMe
    )
}

fun TeamCandidateListResponse.toTeamCandidateList(): TeamCandidateList {
    return TeamCandidateList(
        canAddNew,
        teamMinMembers,
        teamAdditionalMembers,
        candidates.map { toTeamCandidate(it) }
    )
}
