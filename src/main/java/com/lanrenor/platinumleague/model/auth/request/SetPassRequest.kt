/*
 * Gson request body carrying the single password value to set.
 */
package com.lanrenor.platinumleague.model.auth.request

import com.google.gson.annotations.SerializedName

data class SetPassRequest(
    @SerializedName("password")
    val password: String
)
