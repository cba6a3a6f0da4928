package com.lanrenor.platinumleague.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * Response with options for adding a contestant to an event: the event's apparatuses
 */
data class AddingContestantToEventOptionsResponse(
    @SerializedName("apparatusTracks") val apparatuses: List<Apparatus>
) {

    /**
     * Object for each apparatus the event has, contains its ID and name
     *
     * @param apparatusTrackId ID of the apparatus
     * @param apparatusName Name of the apparatus
     */
    data class Apparatus(
        @SerializedName("apparatusTrackId") val apparatusTrackId: String,
        @SerializedName("apparatusName") val apparatusName: String
    )
}
