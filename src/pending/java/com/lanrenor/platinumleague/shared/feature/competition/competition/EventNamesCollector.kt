/*
 * Replaces each upstream list of CompetitionNavigation.Event2 with the list of their ids, in the
 * same order and size, and emits it downstream.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import app.competition.CompetitionNavigation
import kotlinx.coroutines.flow.FlowCollector

internal class EventNamesCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      val events = value as List<CompetitionNavigation.Event2>
      downstream.emit(events.map(CompetitionNavigation.Event2::id))
    }
}
