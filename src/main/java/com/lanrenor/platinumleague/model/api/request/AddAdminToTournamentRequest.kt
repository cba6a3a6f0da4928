package com.lanrenor.platinumleague.model.api.request

import zp.c_2

/**
 * Every field is non-null, so all seven must be supplied.
 */
data class AddAdminToTournamentRequest(


        @c_2("firstName")
        val firstName: String,
        @c_2("lastName")
        val lastName: String,
        @c_2("phoneNumber")
        val phoneNumber: String,
        @c_2("phoneNumberCountryPrefix")
        val phoneNumberCountryPrefix: String,
        @c_2("tournamentId")
        val tournamentId: String,

        @c_2("countryCode")
        val countryCode: String,
        @c_2("avatarImage")
        val avatarImage: String

)
