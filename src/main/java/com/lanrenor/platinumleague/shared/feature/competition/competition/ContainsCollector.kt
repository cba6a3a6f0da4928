/*
 * Maps each upstream list of ids to whether it contains the event's id and emits that Boolean to
 * the wrapped collector.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import app.competition.CompetitionNavigation
import kotlinx.coroutines.flow.FlowCollector

class ContainsCollector(
    private val collector: FlowCollector<Any?>,
    private val event: CompetitionNavigation.Event
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val ids = value as List<String>
        val contains = ids.contains(event.id)
        collector.emit(contains)
    }
}
