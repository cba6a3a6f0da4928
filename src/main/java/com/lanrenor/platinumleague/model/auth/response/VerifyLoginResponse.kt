/*
 * Holds the accessToken and refreshToken strings, each mapped by Gson from its same-named JSON
 * key.
 */
package com.lanrenor.platinumleague.model.auth.response

import com.google.gson.annotations.SerializedName

data class VerifyLoginResponse (
    @SerializedName("accessToken")
    val accessToken: String,
    @SerializedName("refreshToken")
    val refreshToken: String
)
