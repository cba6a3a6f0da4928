/*
 * Gson request body asking for a code to be sent again for an existing challenge, with an optional
 * channel and captcha token.
 */
package com.lanrenor.platinumleague.model.auth.request

import com.google.gson.annotations.SerializedName

data class ResendOtpRequest(
    @SerializedName("challengeId")
    val challengeId: String,
    @SerializedName("channel")
    val channel: String?,
    @SerializedName("captchaToken")
    val captchaToken: String?
)
