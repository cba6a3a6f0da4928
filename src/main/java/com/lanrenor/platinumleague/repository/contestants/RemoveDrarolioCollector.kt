/*
 * Forwards every result to the wrapped collector first, then stores each Success's subscription
 * channel in the shared ref, so the last Success wins.
 */
package com.lanrenor.platinumleague.repository.contestants

import result.Result2 as Result
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class RemoveDrarolioCollector<T>(
    private val collector: FlowCollector<Result<T>>,
    private val ref: Ref.ObjectRef<String?>
) : FlowCollector<Result<T>> {
    override suspend fun emit(value: Result<T>) {
        collector.emit(value)
        if (value is Result.Success) {
            ref.element = value.subscriptionChannel
        }
    }
}
