/*
 * Wraps a source of id lists so collectors receive, per list, whether the event's id is present.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import app.competition.CompetitionNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContainsFlow(
    private val source: Flow<Any?>,
    private val event: CompetitionNavigation.Event
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect call starts a new collection of the source.
        source.collect(
            ContainsCollector(
                collector,
                event
            )
        )
    }
}
