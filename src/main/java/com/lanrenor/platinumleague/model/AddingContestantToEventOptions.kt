/*
 * Immutable data holder for a list of apparatus entries, each pairing a track id with a name.
 */
package com.lanrenor.platinumleague.model

data class AddingContestantToEventOptions(
    val apparatuses: List<Apparatus>
) {
    data class Apparatus(
        val apparatusTrackId: String,
        val apparatusName: String
    )
}
