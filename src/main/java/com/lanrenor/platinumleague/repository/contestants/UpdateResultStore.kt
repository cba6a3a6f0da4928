/*
 * Passes every result on to the wrapped collector, then stores the subscription channel of each
 * Success in the shared ref, so the ref always holds the channel of the latest success.
 */
package com.lanrenor.platinumleague.repository.contestants

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import result.Result2

private class UpdateResultStore(
    private val collector: FlowCollector<Result2<*>>,
    private val ref: Ref.ObjectRef<Any?>
) : FlowCollector<Result2<*>> {
    override suspend fun emit(value: Result2<*>) {
        collector.emit(value)
        if (value is Result2.Success<*>) {
            ref.element = value.subscriptionChannel
        }
    }
}
