/*
 * Wraps a collector of string lists and forwards each received list of navigation events as their
 * ids, in the same order.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import app.competition.CompetitionNavigation
import kotlinx.coroutines.flow.FlowCollector

class IdsCollector(private val collector: FlowCollector<List<String>>) : FlowCollector<List<CompetitionNavigation.Event>> {
    override suspend fun emit(value: List<CompetitionNavigation.Event>) {
        val ids = value.map { it.id }
        collector.emit(ids)
    }
}
