package com.lanrenor.platinumleague.model.auth.request

import zp.c_2

/**
 * Phone number and password are required; both country codes may be null.
 */
data class LoginWithPassRequest(
    @c_2("phoneNumber")
    val phoneNumber: String,
    @c_2("countryPhoneCode")
    val countryPhoneCode: String?,
    @c_2("countryCode")
    val countryCode: String?,
    @c_2("password")
    val password: String
)
