/*
 * Holds the ids Gson reads from a create-tournament reply: the new tournament and its default
 * event.
 */
package com.lanrenor.platinumleague.model.api.response

import com.google.gson.annotations.SerializedName

data class CreateTournamentResponse(

    @SerializedName("tournamentId")
    val tournamentId: String,

    @SerializedName("defaultEventId")
    val defaultEventId: String,
)
