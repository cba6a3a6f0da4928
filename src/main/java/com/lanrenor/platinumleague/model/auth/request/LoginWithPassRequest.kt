/*
 * Gson request body for a phone-and-password login, where the country phone code and country code
 * are nullable.
 */
package com.lanrenor.platinumleague.model.auth.request

import com.google.gson.annotations.SerializedName

data class LoginWithPassRequest(
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    @SerializedName("countryPhoneCode")
    val countryPhoneCode: String?,
    @SerializedName("countryCode")
    val countryCode: String?,
    @SerializedName("password")
    val password: String
)
