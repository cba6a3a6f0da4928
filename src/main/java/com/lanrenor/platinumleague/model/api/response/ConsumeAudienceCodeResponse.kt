/*
 * Gson response model holding an event id, a tournament id and a tournament name, each read from
 * its matching JSON key.
 */
package com.lanrenor.platinumleague.model.api.response

import com.google.gson.annotations.SerializedName

data class ConsumeAudienceCodeResponse(
    @SerializedName("eventId")
    val eventId: String,
    @SerializedName("tournamentId")
    val tournamentId: String,
    @SerializedName("tournamentName")
    val tournamentName: String
)
