/*
 * Emits Unit on a fixed, very long interval until the collecting coroutine is cancelled.
 */
package com.lanrenor.platinumleague.shared.network

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

internal suspend fun FlowCollector<Unit>.emitPeriodicRefresh() {
    while (coroutineContext.isActive) {
        // 300,000,000 ms is roughly 83 hours, and the first emission also waits this long.
        delay(300_000_000L)
        emit(Unit)
    }
}
