package com.lanrenor.platinumleague.shared.feature.competition.competition

import app.competition.EventResult

/**
 * Collects the distinct user ids of contestants and judges across all events.
 */
internal fun SydaZoImpl.updateSlotFilters(events: List<EventResult>) {
    val allTracks = events.flatMap { it.apparatusTracks }
    val userIdsFromSlots = allTracks
        .flatMap { it.contestantSlotsGrouped.flatten() }
        .mapNotNull { it.userId }
    val userIdsFromJudges = allTracks
        .flatMap { it.judges }
        .mapNotNull { it.userId }
    // Ids that appear as both contestant and judge are kept once; distinct keeps first-seen order,
    // contestants before judges.
    slotsState.value = (userIdsFromSlots + userIdsFromJudges).distinct().toList()
}
