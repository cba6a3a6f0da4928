package com.lanrenor.platinumleague.model.api.response

import zp.c_2

/**
 * userId, avatarUrl and countryName are nullable; contestantId and displayName are required.
 */
data class TeamMemberResponse(
    @c_2("contestantId")
    val contestantId: String,
    @c_2("userId")
    val userId: String?,
    @c_2("avatarUrl")
    val avatarUrl: String?,
    @c_2("displayName")
    val displayName: String,
    @c_2("countryName")
    val countryName: String?,
    @c_2("isMe")
    val isMe: Boolean
)
