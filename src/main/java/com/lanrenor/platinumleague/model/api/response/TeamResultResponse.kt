package com.lanrenor.platinumleague.model.api.response

import zp.c_2

/**
 * The key is "members" while the property is teamMembers. Ranking and final score are nullable
 * text, not numbers.
 */
data class TeamResultResponse(
    @c_2("teamId")
    val teamId: String,
    @c_2("rankingPosition")
    val rankingPosition: String?,
    @c_2("teamName")
    val teamName: String,
    @c_2("completeFinalScore")
    val completeFinalScore: String?,
    @c_2("members")
    val teamMembers: List<TeamMemberResponse>,
    @c_2("isMyTeam")
    val isMyTeam: Boolean,
    @c_2("showMemberCountWarning")
    val showMemberCountWarning: Boolean
)
