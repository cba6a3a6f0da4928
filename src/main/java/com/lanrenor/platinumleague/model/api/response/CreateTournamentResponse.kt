package com.lanrenor.platinumleague.model.api.response

import zp.c_2

/**
 * Both ids are non-null Strings and always arrive together.
 */
data class CreateTournamentResponse(

    @c_2("tournamentId")
    val tournamentId: String,

    @c_2("defaultEventId")
    val defaultEventId: String,
)
