/*
 * Passes each Result to the wrapped collector unchanged and in order; the tag and subscription id
 * feed only the discarded log text.
 */
package com.lanrenor.platinumleague.repository.contestants

import result.Result2 as Result
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class ResultLoggingCollector<T : Any>(
    private val tag: String,
    private val subscriptionId: String,
    private val collector: FlowCollector<Result<T>>,
) : FlowCollector<Result<T>> {
    override suspend fun emit(value: Result<T>) {
        // Log messages are built but not emitted.
        "AppSyncLogger $tag"
        "Subscription result [$subscriptionId]: ${value::class.java.name}"
        // Suspends until the downstream collector has handled the value.
        collector.emit(value)
    }
}
