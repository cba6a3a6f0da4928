package com.lanrenor.platinumleague.shared.feature.judging.melmenia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper for `mapNotNull { it.userId }`: collects [upstream] and
 * forwards each non-null `InQueueContestantSlot.userId` as a `String`.
 */
internal class NullFilterFlow(
    private val upstream: Flow<Any?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect starts a fresh collection of upstream through a new filtering collector.
        upstream.collect(NullFilterCollector(collector))
    }
}
