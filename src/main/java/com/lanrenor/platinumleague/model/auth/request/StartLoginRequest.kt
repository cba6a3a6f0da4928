/*
 * Gson request body that begins a phone-based login; apart from the phone number, every field
 * (channel, both country codes and the captcha token) is nullable.
 */
package com.lanrenor.platinumleague.model.auth.request

import com.google.gson.annotations.SerializedName

data class StartLoginRequest(
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    @SerializedName("channel")
    val channel: String?,
    @SerializedName("countryPhoneCode")
    val countryPhoneCode: String?,
    @SerializedName("countryCode")
    val countryCode: String?,
    @SerializedName("captchaToken")
    val captchaToken: String?
)
