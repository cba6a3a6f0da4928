/*
 * Passes every result on to the wrapped collector. For a Success result, it then records the
 * header value in the shared reference, so the caller can read it after collection ends.
 */
package com.lanrenor.platinumleague.repository.events

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import results.ApiResult

internal class CompetitionDetailsForEditStore(
    private val collector: FlowCollector<Any?>,
    private val savedRef: Ref.ObjectRef<String?>
) : FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) {
        collector.emit(value)
        if (value is ApiResult.Success<*>) {
            savedRef.element = value.headerValue
        }
    }
}
