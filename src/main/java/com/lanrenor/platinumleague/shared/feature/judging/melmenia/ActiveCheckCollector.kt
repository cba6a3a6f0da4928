package com.lanrenor.platinumleague.shared.feature.judging.melmenia

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

/**
 * Collector that checks, for each value, whether the collecting coroutine is still active.
 */
internal class ActiveCheckCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Values are consumed and never forwarded, whether or not the coroutine is active.
        if (currentCoroutineContext().isActive) {
            return
        }
    }
}
