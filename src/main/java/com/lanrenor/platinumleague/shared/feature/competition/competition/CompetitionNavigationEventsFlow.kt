/*
 * Wraps a source flow so each collection routes its values through
 * CompetitionNavigationEventsCollector, which emits flattened event lists instead of navigation
 * objects.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CompetitionNavigationEventsFlow(
    private val source: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
      source.collect(CompetitionNavigationEventsCollector(collector))
    }
}
