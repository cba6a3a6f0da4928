/*
 * Flow that collects its source through a NotNullResultCollector, so collectors receive only
 * non-null unwrapped Result values.
 */
package com.lanrenor.platinumleague.shared.feature.judging.melmenia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NotNullResultFlow(
    private val source: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(NotNullResultCollector(collector))
    }
}
