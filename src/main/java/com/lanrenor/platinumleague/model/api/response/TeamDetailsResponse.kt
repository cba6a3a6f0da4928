package com.lanrenor.platinumleague.model.api.response

import zp.c_2

/**
 * Member limits here come from teamFormat keys, while the candidate list reads teamCompetition
 * keys.
 */
data class TeamDetailsResponse(
    @c_2("tournamentTeamId")
    val tournamentTeamId: String,
    @c_2("name")
    val name: String,
    @c_2("statusLabel")
    val statusLabel: String,
    @c_2("numberOfMembers")
    val numberOfMembers: Int,
    @c_2("teamFormatMinMembers")
    val teamMinMembers: Int,
    @c_2("teamFormatAdditionalMembers")
    val teamAdditionalMembers: Int,
    @c_2("members")
    val members: List<TeamDetailsMember>
) {
    /**
     * Unlike TeamCandidate, contestantId is nullable here and the avatar key is avatarUrl, not
     * avatarURI.
     */
    data class TeamDetailsMember(
        @c_2("contestantId")
        val contestantId: String?,
        @c_2("userId")
        val userId: String?,
        @c_2("displayName")
        val displayName: String?,
        @c_2("additionalDisplayName")
        val additionalDisplayName: String?,
        @c_2("countryName")
        val countryName: String?,
        @c_2("avatarUrl")
        val avatarUrl: String?,
        @c_2("canBeRemoved")
        val canBeRemoved: Boolean,
        @c_2("isPlaceholder")
        val isPlaceholder: Boolean
    )
}
