/*
 * Turns the remote team results response into the domain TeamResults model, going down from
 * results to each team, then its members, then each member's per-apparatus results. Only
 * toTeamResults is public, and it reaches the private helpers through nested map calls. Nullable
 * lists become empty lists, and a null toolbar prefix or country name becomes an empty string, so
 * the domain model has no nulls in those fields.
 */
package app.veltevel.mapping

import app.remote.dto.TeamMemberResponse
import app.remote.dto.TeamMemberResult2
import app.remote.dto.TeamResultResponse
import app.remote.dto.TeamResultsResponse
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.TeamMember
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.TeamMemberResult
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.TeamResult
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.TeamResults

fun TeamResultsResponse.toTeamResults(): TeamResults {
    return TeamResults(
        canAddNewTeam = canAddNewTeam,
        teamCompetitionMinMembers = teamCompetitionMinMembers,
        teamCompetitionAdditionalMembers = teamCompetitionAdditionalMembers,
        toolbarPrefix = toolbarPrefix ?: "",
        results = results?.map { toTeamResult(it) } ?: emptyList()
    )
}

/**
 * Team members are mapped with no null fallback, so a team's member list keeps its length and
 * order.
 */
private fun toTeamResult(result: TeamResultResponse): TeamResult {
    return TeamResult(
        teamId = result.teamId,
        rankingPosition = result.rankingPosition,
        teamName = result.teamName,
        completeFinalScore = result.completeFinalScore,
        teamMembers = result.teamMembers.map { toTeamMember(it) },
        isMyTeam = result.isMyTeam,
        showMemberCountWarning = result.showMemberCountWarning
    )
}

private fun toTeamMember(member: TeamMemberResponse): TeamMember {
    return TeamMember(
        contestantId = member.contestantId,
        userId = member.userId,
        avatarUrl = member.avatarUrl,
        displayName = member.displayName,
        additionalDisplayName = member.additionalDisplayName,
        countryName = member.countryName ?: "",
        isMe = member.isMe,
        results = member.results?.map { toTeamMemberResult(it) } ?: emptyList()
    )
}

/**
 * The source field apparatusIconURI is stored as apparatusIconUrl, and every other field is copied
 * one to one.
 */
private fun toTeamMemberResult(result: TeamMemberResult2): TeamMemberResult {
    return TeamMemberResult(
        apparatusId = result.apparatusId,
        apparatusIconUrl = result.apparatusIconURI,
        finalScoreFormatted = result.finalScoreFormatted,
        isScoreIncludedInTeamScore = result.isScoreIncludedInTeamScore
    )
}
