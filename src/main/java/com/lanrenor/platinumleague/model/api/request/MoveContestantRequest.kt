/*
 * Body naming an event and a contestant by string ids.
 */
package com.lanrenor.platinumleague.model.api.request

import com.google.gson.annotations.SerializedName

/**
 * acceptParameters is typed Any?, so Gson writes whatever object is passed according to its
 * runtime class.
 */
data class MoveContestantRequest(
    @SerializedName("eventId")
    val eventId: String,
    @SerializedName("contestantId")
    val contestantId: String,
    @SerializedName("acceptParameters")
    val acceptParameters: Any?
)
