package com.lanrenor.platinumleague.model.api.request

import zp.c_2

data class AddContestantToTeamRequest(

        @c_2("contestantId")
        val contestantId: String?,
        @c_2("countryCode")
        val countryCode: String?,
        @c_2("eventId")
        val eventId: String?,
        @c_2("firstName")
        val firstName: String?,
        @c_2("phoneNumber")
        val phoneNumber: String?,
        @c_2("phoneNumberCountryPrefix")
        val phoneNumberCountryPrefix: String?,
        @c_2("lastName")
        val lastName: String?,
        @c_2("avatarImage")
        val avatarImage: String?,
        @c_2("apparatusTrackIds")
        val apparatusTrackIds: List<String>?
) {

    /**
     * Builds a request that sets only contestantId and leaves every other field null.
     */
    constructor(contestantId: String) :
            this(contestantId, null, null, null, null, null, null, null, null)

}
