/*
 * Passes each refetch result to the downstream collector unchanged, in arrival order; the
 * subscription id and channel only feed the log text, so emitting is the sole effect.
 */
package com.lanrenor.platinumleague.repository.contestants

import result.Result2 as Result
import kotlinx.coroutines.flow.FlowCollector

internal class RemoveDrarolioLogger<T>(
    private val subscriptionId: String,
    private val channel: String,
    private val collector: FlowCollector<Result<T>>
) {
    suspend fun logResult(result: Result<T>) {
        // Log text is built but not written anywhere
        val logTag = "AppSyncLogger $subscriptionId"
        val logMessage = "Subscription result [$channel]: ${result.javaClass.name}"
        collector.emit(result)
    }
}
