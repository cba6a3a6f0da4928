/*
 * Request body that Gson turns into JSON to add a contestant to an event; each property is written
 * under its annotated name.
 */
package com.lanrenor.platinumleague.model.api.request

import com.google.gson.annotations.SerializedName

/**
 * Only eventId, phoneNumberCountryPrefix and apparatusTrackIds are non-null; with Gson's default
 * settings, any field left null is omitted from the JSON.
 */
data class AddContestantToEventRequest(
        @SerializedName("countryCode")
        val countryCode: String?,
        @SerializedName("eventId")
        val eventId: String,
        @SerializedName("firstName")
        val firstName: String?,
        @SerializedName("phoneNumber")
        val phoneNumber: String?,
        @SerializedName("phoneNumberCountryPrefix")
        val phoneNumberCountryPrefix: String,
        @SerializedName("lastName")
        val lastName: String?,
        @SerializedName("avatarImage")
        val avatarImage: String?,
        @SerializedName("apparatusTrackIds")
        val apparatusTrackIds: List<String>

)
