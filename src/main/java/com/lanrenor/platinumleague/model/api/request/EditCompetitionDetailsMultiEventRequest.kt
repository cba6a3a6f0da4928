/*
 * Gson edit body; both fields default to null, so either can be left unset.
 */
package com.lanrenor.platinumleague.model.api.request

import com.google.gson.annotations.SerializedName

data class EditCompetitionDetailsMultiEventRequest(
    @SerializedName("name")
    val tournamentTitle: String? = null,
    @SerializedName("privacy")
    val privacyType: Int? = null
)
