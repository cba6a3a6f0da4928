package com.lanrenor.platinumleague.model.api.response

import zp.c_2

/**
 * results is nullable, so a missing list is distinct from an empty one; callers must handle both.
 */
data class TeamResultsResponse(
    @c_2("canAddNewTeam")
    val canAddNewTeam: Boolean,
    @c_2("teamCompetitionMinMembers")
    val teamCompetitionMinMembers: Int,
    @c_2("teamCompetitionAdditionalMembers")
    val teamCompetitionAdditionalMembers: Int,
    @c_2("results")
    val results: List<TeamResultResponse>?
)
