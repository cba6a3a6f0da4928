/*
 * Gson request body carrying one confirmation code string.
 */
package com.lanrenor.platinumleague.model.api.request

import com.google.gson.annotations.SerializedName

data class ConfirmCodeAuthenticationRequest(
    @SerializedName("code")
    val code: String
)
