/*
 * Stores the events as the expanded set, so equal events collapse into one.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import app.competition.EventResult

internal fun SydaZoImpl.updateExpandedState(events: List<EventResult>) {
    expandedState.value = events.toSet()
}
