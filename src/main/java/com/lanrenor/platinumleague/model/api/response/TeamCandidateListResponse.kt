package com.lanrenor.platinumleague.model.api.response

import zp.c_2

data class TeamCandidateListResponse(
    @c_2("canAddNew")
    val canAddNew: Boolean,
    @c_2("teamCompetitionMinMembers")
    val teamMinMembers: Int,
    @c_2("teamCompetitionAdditionalMembers")
    val teamAdditionalMembers: Int,
    @c_2("contestants")
    val candidates: List<TeamCandidate>
) {
    /**
     * isMe is read from the key canAddNew, the same key as the list-level flag. Only contestantId
     * is non-null; every other text field may be absent.
     */
    data class TeamCandidate(
        @c_2("contestantId")
        val contestantId: String,
        @c_2("userId")
        val userId: String?,
        @c_2("displayName")
        val displayName: String?,
        @c_2("additionalDisplayName")
        val additionalDisplayName: String?,
        @c_2("countryName")
        val countryName: String?,
        @c_2("avatarURI")
        val avatarUrl: String?,
        @c_2("canAddNew")
        val isMe: Boolean
    )
}
