package com.lanrenor.platinumleague.model.api.request

import com.google.gson.annotations.SerializedName

/**
 * Request for updating the start list for an apparatus.
 *
 * @param apparatusTrackId ID of the apparatus for which the start list is updated.
 * @param contestantSlotsOrdered Contestant slot IDs in start list order.
 */
data class StartListUpdateForApparatusRequest(
    @SerializedName("apparatusTrackId") val apparatusTrackId: String,
    @SerializedName("contestantSlotsOrdered") val contestantSlotsOrdered: List<String>
)
