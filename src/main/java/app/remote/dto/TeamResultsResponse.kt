/*
 * Holds a decoded page of team results, along with member-count limits.
 */
package app.remote.dto

import kotlinx.serialization.Serializable

/**
 * If results is absent from the input, it decodes as null rather than an empty list.
 */
@Serializable
data class TeamResultsResponse(
    val canAddNewTeam: Boolean,
    val teamCompetitionMinMembers: Int,
    val teamCompetitionAdditionalMembers: Int,
    val toolbarPrefix: String? = null,
    val results: List<TeamResultResponse>? = null
)
