/*
 * Carries the challengeId string, read from the JSON key of that name.
 */
package com.lanrenor.platinumleague.model.auth.response

import com.google.gson.annotations.SerializedName

data class StartLoginResponse(
    @SerializedName("challengeId")
    val challengeId: String
)
