package com.lanrenor.platinumleague.model.api.request

import zp.c_2

/**
 * All four fields are nullable but have no defaults, so each must be passed, even as null.
 */
data class EditProfileRequest(
    @c_2("avatarImage")
    val avatarImage: String?,
    @c_2("firstName")
    val firstName: String?,
    @c_2("lastName")
    val lastName: String?,
    @c_2("countryCode")
    val countryCode: String?
)
