package com.lanrenor.platinumleague.model.api.response

import zp.c_2

/**
 * Response with options for adding a contestant to an event: the event's apparatuses
 */
data class AddingContestantToEventOptionsResponse(
    @c_2("apparatusTracks") val apparatuses: List<Apparatus>
) {

    /**
     * Object for each apparatus the event has, contains its ID and name
     *
     * @param apparatusTrackId ID of the apparatus
     * @param apparatusName Name of the apparatus
     */
    data class Apparatus(
        @c_2("apparatusTrackId") val apparatusTrackId: String,
        @c_2("apparatusName") val apparatusName: String
    )
}
