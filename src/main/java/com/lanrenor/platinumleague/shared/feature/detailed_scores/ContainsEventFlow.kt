/*
 * Turns a flow of id sets into a flow of flags telling whether the one fixed navigation event's id
 * is in each set.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import app.competition.CompetitionNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits whether each set of ids contains the event's id.
class ContainsEventFlow(
    private val source: Flow<Set<String>>,
    private val event: CompetitionNavigation.Event
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect re-collects the source and emits one flag per set, even when the flag is
        // unchanged.
        source.collect { ids ->
            collector.emit(ids.contains(event.id))
        }
    }
}
