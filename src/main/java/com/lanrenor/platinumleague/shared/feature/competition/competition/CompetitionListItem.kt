/*
 * Models the row kinds of a competition list as data classes keyed by string ids.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

// Sealed class representing items in the competition list
sealed class CompetitionListItem {
    data class Apparatus(val apparatusTrackId: String, val eventId: String) :
        CompetitionListItem()

    /**
     * Holds only an event id, while the other two rows pair a track id with an event id.
     */
    data class EventHeader(val eventId: String) : CompetitionListItem()
    data class Contestant(val apparatusTrackId: String, val eventId: String) :
        CompetitionListItem()
}
