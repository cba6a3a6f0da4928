package com.lanrenor.platinumleague.model.api.request

import zp.c_2

/**
 * eventId, phoneNumberCountryPrefix and apparatusTrackIds are required, while the other fields may
 * be null. Pass an empty list when there are no tracks.
 */
data class AddContestantToEventRequest(
        @c_2("countryCode")
        val countryCode: String?,
        @c_2("eventId")
        val eventId: String,
        @c_2("firstName")
        val firstName: String?,
        @c_2("phoneNumber")
        val phoneNumber: String?,
        @c_2("phoneNumberCountryPrefix")
        val phoneNumberCountryPrefix: String,
        @c_2("lastName")
        val lastName: String?,
        @c_2("avatarImage")
        val avatarImage: String?,
        @c_2("apparatusTrackIds")
        val apparatusTrackIds: List<String>

)
