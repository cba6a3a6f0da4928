/*
 * Unwraps each Result and forwards only non-null values downstream. A result holding null is
 * dropped without any emission.
 */
package com.lanrenor.platinumleague.shared.feature.judging.realtimedeductionvideo

import com.lanrenor.platinumleague.shared.core.Result
import kotlinx.coroutines.flow.FlowCollector

internal class NotNullResultCollector(
    private val downstream: FlowCollector<Unit>,
) : FlowCollector<Result<Unit?>> {
    override suspend fun emit(value: Result<Unit?>) {
        value.value?.let { downstream.emit(it) }
    }
}
