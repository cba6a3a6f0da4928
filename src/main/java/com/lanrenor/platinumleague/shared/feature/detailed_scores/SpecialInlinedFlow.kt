/*
 * Turns a flow of nullable navigation values into a flow of flat event lists by collecting
 * upstream through SpecialInlinedCollector on each collect call.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import app.competition.CompetitionNavigation
import app.competition.CompetitionNavigation.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialInlinedFlow(
    private val upstream: Flow<CompetitionNavigation?>
) : Flow<List<Event>> {
    override suspend fun collect(f: FlowCollector<List<Event>>) {
        this.upstream.collect(SpecialInlinedCollector(f))
    }
}
