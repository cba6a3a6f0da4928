/*
 * Wraps a source flow so that every collection runs it through a NonEmptyFilterCollector.
 * Downstream sees only the non-empty lists the source emits, in their original order.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyFilterFlow(
    private val source: Flow<List<String>>
) : Flow<List<String>> {

    override suspend fun collect(downstream: FlowCollector<List<String>>) {
        source.collect(NonEmptyFilterCollector(downstream))
    }
}
