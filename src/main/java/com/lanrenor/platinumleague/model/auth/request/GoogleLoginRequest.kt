package com.lanrenor.platinumleague.model.auth.request

import zp.c_2

/**
 * Both the Google token and the phone number are required; neither may be null.
 */
data class GoogleLoginRequest(
    @c_2("googleToken")
    val googleToken: String,
    @c_2("phoneNumber")
    val phoneNumber: String
)
