/*
 * Filters upstream list emissions by collecting through NonEmptyListCollector, so only non-empty
 * lists reach the caller's collector.
 */
package com.lanrenor.platinumleague.shared.feature.judging.judginglist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonEmptyListFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(
        collector: FlowCollector<Any?>
    ) = upstream.collect(
        NonEmptyListCollector(collector)
    )
}
