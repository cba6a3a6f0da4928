package com.lanrenor.platinumleague.model.api.request

import zp.c_2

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
    @c_2("eventId") val eventId: String,
    @c_2("avatarImage") val avatarImage: String?,
    @c_2("countryCode") val countryCode: String?,
    @c_2("firstName") val firstName: String?,
    @c_2("lastName") val lastName: String?,
    @c_2("phoneNumber") val phoneNumber: String?,
    @c_2("phoneNumberCountryPrefix") val phoneNumberCountryPrefix: String?,
    @c_2("apparatusTrackIds") val apparatusTrackIds: List<String>
)
