/*
 * Gson request body that pairs a Google token with a phone number for sign-in.
 */
package com.lanrenor.platinumleague.model.auth.request

import com.google.gson.annotations.SerializedName

data class GoogleLoginRequest(
    @SerializedName("googleToken")
    val googleToken: String,
    @SerializedName("phoneNumber")
    val phoneNumber: String
)
