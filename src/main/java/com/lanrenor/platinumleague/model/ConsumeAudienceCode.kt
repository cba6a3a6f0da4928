/*
 * Value holder tying an event id to its tournament's id and name.
 */
package com.lanrenor.platinumleague.model

data class ConsumeAudienceCode(
    val eventId: String,
    val tournamentId: String,
    val tournamentName: String
)
