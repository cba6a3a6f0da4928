package com.lanrenor.platinumleague.model.api.response

import zp.c_2

/**
 * Extends ArrayList, so the response is the bare list with no wrapping object.
 */
class TournamentEventListResponse : ArrayList<TournamentEventListResponse.Item>() {
    /**
     * Only the dates, time, event count and audience code are nullable.
     */
    data class Item(
        @c_2("coverImageURI")
        val coverImageURI: String,
        @c_2("defaultEventId")
        val defaultEventId: String,
        @c_2("isPrivate")
        val isPrivate: Boolean,
        @c_2("name")
        val name: String,
        @c_2("tournamentId")
        val tournamentId: Int,
        @c_2("discipline")
        val discipline: String,
        @c_2("startDate")
        val startDate: String?,
        @c_2("startTime")
        val startTime: String?,
        @c_2("endDate")
        val endDate: String?,
        @c_2("numberOfEvents")
        val numberOfEvents: Int?,
        @c_2("audienceCode")
        val audienceCode: String?
    )
}
