/*
 * Pairs a new tournament's ID with its default event ID.
 */
package com.lanrenor.platinumleague.model

data class CreateTournamentResult(
	val defaultEventId: String,
	val tournamentId: String
	
)
