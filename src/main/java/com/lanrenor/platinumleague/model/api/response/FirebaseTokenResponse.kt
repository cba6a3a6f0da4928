/*
 * Gson-mapped holder for the single string sent under the key token.
 */
package com.lanrenor.platinumleague.model.api.response

import com.google.gson.annotations.SerializedName

data class FirebaseTokenResponse(
    @SerializedName("token")
    val token: String
)
