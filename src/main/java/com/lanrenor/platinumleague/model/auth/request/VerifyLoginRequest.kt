package com.lanrenor.platinumleague.model.auth.request

import zp.c_2

/**
 * Sends the same challengeId field as ResendOtpRequest, with its answer; both are required.
 */
data class VerifyLoginRequest(
    @c_2("challengeId")
    val challengeId: String,
    @c_2("challengeAnswer")
    val challengeAnswer: String
)
