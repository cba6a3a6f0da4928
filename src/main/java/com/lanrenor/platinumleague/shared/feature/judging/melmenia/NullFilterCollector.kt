/*
 * Casts each upstream value to an in-queue contestant slot and forwards its userId downstream,
 * dropping slots whose userId is null.
 */
package com.lanrenor.platinumleague.shared.feature.judging.melmenia

import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList
import kotlinx.coroutines.flow.FlowCollector

internal class NullFilterCollector(
    private val downstream: FlowCollector<String>,
) : FlowCollector<Any?> {
    /**
     * Any value that is not an InQueueContestantSlot throws ClassCastException here.
     */
    override suspend fun emit(value: Any?) {
        (value as JudgingPerformanceList.InQueueContestantSlot).userId
            ?.let { downstream.emit(it) }
    }
}
