/*
 * Serializable team details with a member list, where the two member limits are read from
 * teamFormat-prefixed keys.
 */
package team.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is fixed to this qualified name instead of the class's own.
 */
@Serializable
@SerialName("com.example.app.shared.feature.team.api.model.TeamDetailsResponse")
data class TeamDetailsResponse2(
    val tournamentTeamId: String,
    val name: String,
    val statusLabel: String,
    val numberOfMembers: Int,
    @SerialName("teamFormatMinMembers") val teamMinMembers: Int,
    @SerialName("teamFormatAdditionalMembers") val teamAdditionalMembers: Int,
    val members: List<TeamDetailsMember2>
) {
    /**
     * Hand-written so the output reads TeamDetailsResponse rather than the generated
     * TeamDetailsResponse2.
     */
    override fun toString(): String =
        "TeamDetailsResponse(tournamentTeamId=$tournamentTeamId, name=$name, statusLabel=$statusLabel, " +
            "numberOfMembers=$numberOfMembers, teamMinMembers=$teamMinMembers, " +
            "teamAdditionalMembers=$teamAdditionalMembers, members=$members)"
}
