package com.lanrenor.platinumleague.model.api.request

import com.google.gson.annotations.SerializedName

/**
 * Request for updating a contestant
 *
 * @param eventId ID of the event
 * @param avatarImage Image of the contestant
 * @param countryCode Country code of the contestant
 * @param firstName First name of the contestant
 * @param lastName Last name of the contestant
 * @param phoneNumber Phone number of the contestant
 * @param phoneNumberCountryPrefix Phone number country prefix
 * @param apparatusTrackIds IDs of the apparatus tracks the contestant takes part in
 */
data class UpdateContestantRequest(
    @SerializedName("eventId") val eventId: String,
    @SerializedName("avatarImage") val avatarImage: String?,
    @SerializedName("countryCode") val countryCode: String?,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("phoneNumber") val phoneNumber: String?,
    @SerializedName("phoneNumberCountryPrefix") val phoneNumberCountryPrefix: String?,
    @SerializedName("apparatusTrackIds") val apparatusTrackIds: List<String>
)
