/*
 * Overwrites the shared events state with the given list rather than merging.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import app.competition.EventResult

internal fun SydaZoImpl.updateEventsState(events: List<EventResult>) {
    eventsState.value = events
}
