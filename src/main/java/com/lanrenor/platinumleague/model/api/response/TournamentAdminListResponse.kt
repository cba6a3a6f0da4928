package com.lanrenor.platinumleague.model.api.response

import zp.c_2

/**
 * Owner is kept apart from admins and, unlike Admin, has no canBeRemoved or showInviteViaSMS flag.
 */
data class TournamentAdminListResponse(
    @c_2("admins")
    val admins: List<Admin>,
    @c_2("canAddNewAdmin")
    val canAddNewAdmin: Boolean,
    @c_2("owner")
    val owner: Owner
) {
    /**
     * isHighlighted is annotated with the key "isMe", so the key and property names differ.
     */
    data class Admin(
        @c_2("avatarURI")
        val avatarURI: String?,
        @c_2("displayName")
        val displayName: String,
        @c_2("isMe")
        val isHighlighted: Boolean,
        @c_2("phoneNumber")
        val phoneNumber: String?,
        @c_2("userId")
        val userId: Int,
        @c_2("showInviteViaSMS")
        val showInviteViaSMS: Boolean,
        @c_2("canBeRemoved")
        val canBeRemoved: Boolean
    )

    data class Owner(
        @c_2("avatarURI")
        val avatarURI: String?,
        @c_2("displayName")
        val displayName: String,
        @c_2("isMe")
        val isHighlighted: Boolean,
        @c_2("phoneNumber")
        val phoneNumber: String?,
        @c_2("userId")
        val userId: Int
    )
}
