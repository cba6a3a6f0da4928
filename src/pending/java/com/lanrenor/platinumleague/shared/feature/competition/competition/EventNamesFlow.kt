/*
 * Wraps a source flow so each collection runs through EventNamesCollector, which turns event lists
 * into id lists.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EventNamesFlow(
    private val source: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
      source.collect(EventNamesCollector(collector))
    }
}
