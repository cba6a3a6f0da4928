/*
 * Exposes a navigation flow as a flow of its grouped event lists, which EventsFlowCollector
 * converts.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.competition.CompetitionNavigation
import app.competition.CompetitionNavigation.Event

class EventsFlow(private val source: Flow<CompetitionNavigation>) :
    Flow<List<Event>> {

    override suspend fun collect(collector: FlowCollector<List<Event>>) {
        // Each collect starts a fresh collection of the source.
        source.collect(EventsFlowCollector(collector))
    }

}
