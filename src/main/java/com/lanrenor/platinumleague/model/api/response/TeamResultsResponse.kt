/*
 * Gson model for team results with the add-team flag and member limits; results is nullable, so a
 * missing list differs from an empty one.
 */
package com.lanrenor.platinumleague.model.api.response

import com.google.gson.annotations.SerializedName

data class TeamResultsResponse(
    @SerializedName("canAddNewTeam")
    val canAddNewTeam: Boolean,
    @SerializedName("teamCompetitionMinMembers")
    val teamCompetitionMinMembers: Int,
    @SerializedName("teamCompetitionAdditionalMembers")
    val teamCompetitionAdditionalMembers: Int,
    @SerializedName("results")
    val results: List<TeamResultResponse>?
)
