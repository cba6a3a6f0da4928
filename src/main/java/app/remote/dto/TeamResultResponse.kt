/*
 * Holds one team's decoded result entry, with its members.
 */
package app.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing rankingPosition or completeFinalScore decodes as null, and the JSON key members fills
 * teamMembers.
 */
@Serializable
data class TeamResultResponse(
    val teamId: String,
    val rankingPosition: String? = null,
    val teamName: String,
    val completeFinalScore: String? = null,
    @SerialName("members")
    val teamMembers: List<TeamMemberResponse>,
    val isMyTeam: Boolean,
    val showMemberCountWarning: Boolean
)
