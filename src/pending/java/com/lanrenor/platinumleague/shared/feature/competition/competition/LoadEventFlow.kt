/*
 * Runs the source through LoadEventCollector, so each upstream value triggers one fixtures load
 * for the event and downstream receives its EventResult or null.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import app.competition.CompetitionNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadEventFlow(
    private val source: Flow<Any?>,
    private val viewModel: SydaZoImpl,
    private val event: CompetitionNavigation.Event
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(
            LoadEventCollector(
                collector,
                viewModel,
                event
            )
        )
    }
}
