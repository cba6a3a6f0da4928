/*
 * Request body that Gson turns into JSON to add a contestant to a team; it can name a contestant
 * by id alone or carry contact and track details.
 */
package com.lanrenor.platinumleague.model.api.request

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, and with Gson's default settings null fields are omitted from the JSON.
 */
data class AddContestantToTeamRequest(

        @SerializedName("contestantId")
        val contestantId: String?,
        @SerializedName("countryCode")
        val countryCode: String?,
        @SerializedName("eventId")
        val eventId: String?,
        @SerializedName("firstName")
        val firstName: String?,
        @SerializedName("phoneNumber")
        val phoneNumber: String?,
        @SerializedName("phoneNumberCountryPrefix")
        val phoneNumberCountryPrefix: String?,
        @SerializedName("lastName")
        val lastName: String?,
        @SerializedName("avatarImage")
        val avatarImage: String?,
        @SerializedName("apparatusTrackIds")
        val apparatusTrackIds: List<String>?
) {

    /**
     * Sets the eight other fields to null, so under default Gson the body holds only the id, e.g.
     * {"contestantId":"42"}.
     */
    constructor(contestantId: String) :
            this(contestantId, null, null, null, null, null, null, null, null)

}
