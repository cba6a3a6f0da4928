/*
 * Holds one tournament's contestant search results, where each Contestant row carries ranking,
 * identity, team, program and score fields, and its scores reuse EventData.ApparatusTrack.Scores.
 */
package com.lanrenor.platinumleague.model

data class ContestantSearch(
    val tournamentId: String,
    val tournamentName: String,
    val results: List<Contestant>?
) {
    data class Contestant(
        val rankingPosition: Int?,
        val isMySlot: Boolean,
        val contestantSlotId: String,
        val contestantId: String,
        val countryName: String,
        val avatarURI: String,
        val userId: String,
        val displayName: String,
        val additionalDisplayName: String,
        val teamName: String,
        val canViewFinalScore: Boolean,
        val finalScore: String,
        val apparatusTrackName: String,
        val categoryName: String,
        val programName: String,
        val discipline: String,
        val apparatusTrackId: String,
        val eventId: String,
        val scores: List<EventData.ApparatusTrack.Scores>?
    )
}
