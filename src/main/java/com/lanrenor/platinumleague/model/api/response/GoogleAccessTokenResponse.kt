/*
 * Gson-mapped token reply with snake_case keys. expires_in is read into expires as a non-null Int,
 * while the token strings are nullable.
 */
package com.lanrenor.platinumleague.model.api.response

import com.google.gson.annotations.SerializedName

data class GoogleAccessTokenResponse(
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("expires_in")
    val expires: Int,
    @SerializedName("id_token")
    val idToken: String?,
    @SerializedName("token_type")
    val tokenType: String?
)
