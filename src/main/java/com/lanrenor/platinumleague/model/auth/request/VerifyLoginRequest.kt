/*
 * Gson request body that answers a login challenge, pairing its challengeId with the given answer.
 */
package com.lanrenor.platinumleague.model.auth.request

import com.google.gson.annotations.SerializedName

data class VerifyLoginRequest(
    @SerializedName("challengeId")
    val challengeId: String,
    @SerializedName("challengeAnswer")
    val challengeAnswer: String
)
