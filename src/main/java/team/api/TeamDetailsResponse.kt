package team.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The team details screen reply; the size limits come from the team format keys.
 */
@Serializable
@SerialName("com.lanrenor.platinumleague.shared.feature.team.api.model.TeamDetailsResponse")
data class TeamDetailsResponse(
    val tournamentTeamId: String,
    val name: String,
    val statusLabel: String,
    val numberOfMembers: Int,
    @SerialName("teamFormatMinMembers")
    val minMembers: Int,
    @SerialName("teamFormatAdditionalMembers")
    val additionalMembers: Int,
    val members: List<ApiTeamDetailsMember>,
)
