/*
 * Holds one team member decoded by kotlinx.serialization, with optional per-apparatus results of
 * type TeamMemberResult2.
 */
package app.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nullable fields default to null when their keys are absent; avatarUrl is read from the avatarURI
 * key.
 */
@Serializable
data class TeamMemberResponse(
    val contestantId: String,
    val userId: String? = null,
    @SerialName("avatarURI")
    val avatarUrl: String? = null,
    val displayName: String,
    val additionalDisplayName: String,
    val countryName: String? = null,
    val isMe: Boolean,
    val results: List<TeamMemberResult2>? = null,
)
