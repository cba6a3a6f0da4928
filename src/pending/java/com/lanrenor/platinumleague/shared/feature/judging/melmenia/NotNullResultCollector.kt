/*
 * Unwraps each Result and forwards only the non-null values from getOrNull to the wrapped
 * collector.
 */
package com.lanrenor.platinumleague.shared.feature.judging.melmenia

import com.lanrenor.platinumleague.shared.core.Result
import kotlinx.coroutines.flow.FlowCollector

internal class NotNullResultCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

    /**
     * A value that is not a Result fails the cast.
     */
    override suspend fun emit(value: Any?) {
        (value as Result).getOrNull()?.let { handler ->
            collector.emit(handler)
        }
    }
}
