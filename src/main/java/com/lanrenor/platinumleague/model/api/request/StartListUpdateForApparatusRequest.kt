package com.lanrenor.platinumleague.model.api.request

import zp.c_2

/**
 * Request for updating the start list for an apparatus.
 *
 * @param apparatusTrackId ID of the apparatus for which the start list is updated.
 * @param contestantSlotsOrdered Contestant slot IDs in start list order.
 */
data class StartListUpdateForApparatusRequest(
    @c_2("apparatusTrackId") val apparatusTrackId: String,
    @c_2("contestantSlotsOrdered") val contestantSlotsOrdered: List<String>
)
