package com.lanrenor.platinumleague.model.auth.request

import zp.c_2

/**
 * Only the phone number is required; channel, country codes and captcha token may be null.
 */
data class StartLoginRequest(
    @c_2("phoneNumber")
    val phoneNumber: String,
    @c_2("channel")
    val channel: String?,
    @c_2("countryPhoneCode")
    val countryPhoneCode: String?,
    @c_2("countryCode")
    val countryCode: String?,
    @c_2("captchaToken")
    val captchaToken: String?
)
