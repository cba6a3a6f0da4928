/*
 * Models a JSON team-details response parsed by Gson: the team's id, name, status label, member
 * count and format size limits, plus a list of member entries.
 */
package com.lanrenor.platinumleague.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * The two limit properties read teamFormatMinMembers and teamFormatAdditionalMembers, not the
 * teamCompetition keys that the candidate list response uses.
 */
data class TeamDetailsResponse(
    @SerializedName("tournamentTeamId")
    val tournamentTeamId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("statusLabel")
    val statusLabel: String,
    @SerializedName("numberOfMembers")
    val numberOfMembers: Int,
    @SerializedName("teamFormatMinMembers")
    val teamMinMembers: Int,
    @SerializedName("teamFormatAdditionalMembers")
    val teamAdditionalMembers: Int,
    @SerializedName("members")
    val members: List<TeamDetailsMember>
) {
    /**
     * Unlike a candidate, every text field here is nullable, contestantId included, and each entry
     * has flags saying whether it is a placeholder and whether it can be removed.
     */
    data class TeamDetailsMember(
        @SerializedName("contestantId")
        val contestantId: String?,
        @SerializedName("userId")
        val userId: String?,
        @SerializedName("displayName")
        val displayName: String?,
        @SerializedName("additionalDisplayName")
        val additionalDisplayName: String?,
        @SerializedName("countryName")
        val countryName: String?,
        @SerializedName("avatarUrl")
        val avatarUrl: String?,
        @SerializedName("canBeRemoved")
        val canBeRemoved: Boolean,
        @SerializedName("isPlaceholder")
        val isPlaceholder: Boolean
    )
}
