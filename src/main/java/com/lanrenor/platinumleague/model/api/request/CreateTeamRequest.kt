/*
 * Gson body for a team in an event; teamName serializes as name.
 */
package com.lanrenor.platinumleague.model.api.request

import com.google.gson.annotations.SerializedName

data class CreateTeamRequest(
    @SerializedName("eventId")
    val eventId: String,
    @SerializedName("name")
    val teamName: String
)
