package com.lanrenor.platinumleague.model.api.request

import zp.c_2

/**
 * acceptParameters is typed Any?, so any object or null is accepted here.
 */
data class MoveContestantRequest(
    @c_2("eventId")
    val eventId: String,
    @c_2("contestantId")
    val contestantId: String,
    @c_2("acceptParameters")
    val acceptParameters: Any?
)
