package com.lanrenor.platinumleague.shared.feature.judging.melmenia

import kotlinx.coroutines.flow.FlowCollector

/**
 * `{ emit(null) }`: emits a single null value.
 */
internal class EmitNullLambda {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // Emits exactly one null, so downstream must accept null.
        collector.emit(null)
    }
}
