/*
 * Emits a single empty list into a collector of untyped elements.
 */
package com.lanrenor.platinumleague.shared.feature.performancesingle

import kotlinx.coroutines.flow.FlowCollector

suspend fun emitEmptyJudgeSlotsFallback(collector: FlowCollector<List<Any>>) {
    collector.emit(emptyList())
}
