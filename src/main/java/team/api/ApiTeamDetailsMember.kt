/*
 * Serializable team member model for kotlinx.serialization, where avatarUrl uses the "avatarURI"
 * key. Every field except canBeRemoved and isPlaceholder defaults to null, so those two must be
 * present when decoding.
 */
package team.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrenor.platinumleague.shared.feature.team.api.model.ApiTeamDetailsMember")
data class ApiTeamDetailsMember(
    val contestantId: String? = null,
    val userId: String? = null,
    val displayName: String? = null,
    val additionalDisplayName: String? = null,
    val countryName: String? = null,
    @SerialName("avatarURI")
    val avatarUrl: String? = null,
    val canBeRemoved: Boolean,
    val isPlaceholder: Boolean,
)
