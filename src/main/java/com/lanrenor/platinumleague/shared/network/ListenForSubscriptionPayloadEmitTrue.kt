/*
 * Emits one true value into the calling flow collector.
 */
package com.lanrenor.platinumleague.shared.network

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.emitTrue() {
    emit(true)
}
