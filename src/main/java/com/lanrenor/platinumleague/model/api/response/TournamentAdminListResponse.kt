/*
 * Holds Gson-parsed data for a tournament's admin list: the admins, the owner, and whether another
 * admin may be added. Only Admin has flags for SMS invites and removal.
 */
package com.lanrenor.platinumleague.model.api.response

import com.google.gson.annotations.SerializedName

data class TournamentAdminListResponse(
    @SerializedName("admins")
    val admins: List<Admin>,
    @SerializedName("canAddNewAdmin")
    val canAddNewAdmin: Boolean,
    @SerializedName("owner")
    val owner: Owner
) {
    /**
     * The JSON key "isMe" is read into isHighlighted; avatarURI and phoneNumber may be null.
     */
    data class Admin(
        @SerializedName("avatarURI")
        val avatarURI: String?,
        @SerializedName("displayName")
        val displayName: String,
        @SerializedName("isMe")
        val isHighlighted: Boolean,
        @SerializedName("phoneNumber")
        val phoneNumber: String?,
        @SerializedName("userId")
        val userId: Int,
        @SerializedName("showInviteViaSMS")
        val showInviteViaSMS: Boolean,
        @SerializedName("canBeRemoved")
        val canBeRemoved: Boolean
    )

    /**
     * Has Admin's identity fields without showInviteViaSMS or canBeRemoved.
     */
    data class Owner(
        @SerializedName("avatarURI")
        val avatarURI: String?,
        @SerializedName("displayName")
        val displayName: String,
        @SerializedName("isMe")
        val isHighlighted: Boolean,
        @SerializedName("phoneNumber")
        val phoneNumber: String?,
        @SerializedName("userId")
        val userId: Int
    )
}
