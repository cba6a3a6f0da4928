/*
 * Models a JSON response, mapped by Gson through its SerializedName keys, that lists contestants
 * who can be picked for a team, along with the team size limits and whether a new entry may be
 * added.
 */
package com.lanrenor.platinumleague.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * Several property names differ from their JSON keys, such as teamMinMembers for
 * teamCompetitionMinMembers and candidates for contestants, so a property can be renamed without
 * changing what is parsed as long as its SerializedName stays.
 */
data class TeamCandidateListResponse(
    @SerializedName("canAddNew")
    val canAddNew: Boolean,
    @SerializedName("teamCompetitionMinMembers")
    val teamMinMembers: Int,
    @SerializedName("teamCompetitionAdditionalMembers")
    val teamAdditionalMembers: Int,
    @SerializedName("contestants")
    val candidates: List<TeamCandidate>
) {
    /**
     * Only contestantId is non-null; every other text field may be absent.
     */
    data class TeamCandidate(
        @SerializedName("contestantId")
        val contestantId: String,
        @SerializedName("userId")
        val userId: String?,
        @SerializedName("displayName")
        val displayName: String?,
        @SerializedName("additionalDisplayName")
        val additionalDisplayName: String?,
        @SerializedName("countryName")
        val countryName: String?,
        @SerializedName("avatarURI")
        val avatarUrl: String?,
        @SerializedName("isMe")
        val isMe: Boolean
    )
}
