/*
 * A flow that turns each upstream list of events into a list of ids by routing the upstream
 * collection through an IdsCollector.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import app.competition.CompetitionNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow transformation: Maps events list to IDs list
 */
class IdsFlow(private val upstream: Flow<List<CompetitionNavigation.Event>>) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        // Nothing happens until collect is called, and each call starts a fresh upstream
        // collection.
        upstream.collect(IdsCollector(collector))
    }
}
