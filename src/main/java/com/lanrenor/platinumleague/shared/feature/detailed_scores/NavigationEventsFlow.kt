/*
 * A flow that turns each upstream navigation value, which may be null, into a flat event list by
 * routing the upstream collection through a NavigationEventsCollector.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import app.competition.CompetitionNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow transformation: Extracts events list from navigation
 */
class NavigationEventsFlow(private val upstream: Flow<CompetitionNavigation?>) : Flow<List<CompetitionNavigation.Event>> {
    override suspend fun collect(collector: FlowCollector<List<CompetitionNavigation.Event>>) {
        // Each collector gets its own wrapper and its own upstream collection.
        upstream.collect(NavigationEventsCollector(collector))
    }
}
