/*
 * Holds one apparatus result for a team member; every field is required when decoding.
 */
package app.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class TeamMemberResult2(
    val apparatusId: Int,
    val apparatusIconURI: String,
    val finalScoreFormatted: String,
    val isScoreIncludedInTeamScore: Boolean,
)
