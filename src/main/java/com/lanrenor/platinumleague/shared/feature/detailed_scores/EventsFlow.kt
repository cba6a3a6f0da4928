/*
 * Maps a flow of navigation values to a flow of flat event lists by wrapping each downstream
 * collector in EventsCollector.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import app.competition.CompetitionNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventsFlow(
    private val source: Flow<CompetitionNavigation?>
) : Flow<List<CompetitionNavigation.Event>> {
    override suspend fun collect(collector: FlowCollector<List<CompetitionNavigation.Event>>) {
        source.collect(
            EventsCollector(collector)
        )
    }
}
