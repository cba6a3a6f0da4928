/*
 * Flow that wraps each collector in a SlotFilterCollector, so every source value reaches
 * collectors as the matching selected in-queue slot, or null.
 */
package com.lanrenor.platinumleague.shared.feature.judging.melmenia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SlotFilterFlow(
    private val source: Flow<Any?>,
    private val viewModel: JudgingMelmeNiaViewModelImpl
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(SlotFilterCollector(collector, viewModel))
    }
}
