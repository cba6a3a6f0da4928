/*
 * Emits a single null value into whatever flow collector it receives.
 */
package com.lanrenor.platinumleague.shared.feature.judging.melmenia

import kotlinx.coroutines.flow.FlowCollector

internal class NullEmitter {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(null)
    }
}
