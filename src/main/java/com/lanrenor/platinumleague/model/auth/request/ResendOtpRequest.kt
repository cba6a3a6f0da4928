package com.lanrenor.platinumleague.model.auth.request

import zp.c_2

/**
 * challengeId is required, while channel and captchaToken may be null.
 */
data class ResendOtpRequest(
    @c_2("challengeId")
    val challengeId: String,
    @c_2("channel")
    val channel: String?,
    @c_2("captchaToken")
    val captchaToken: String?
)
