package com.lanrenor.platinumleague.shared.feature.judging.melmenia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JudgingMelmeNiaMapFlow(
    private val source: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collection of this flow collects source anew, with JudgingMelmeNiaCollector
        // wrapping the downstream collector.
        source.collect(
            JudgingMelmeNiaCollector(collector)
        )
    }
}
