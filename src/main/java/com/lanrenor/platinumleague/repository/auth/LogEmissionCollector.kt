/*
 * Passes each subscription result to the wrapped collector unchanged; the tag and message strings
 * built from the tag, channel name and result class are never output.
 */
package com.lanrenor.platinumleague.repository.auth

import result.Result2
import kotlinx.coroutines.flow.FlowCollector

class LogEmissionCollector(
    private val tag: String,
    private val channelName: String,
    private val collector: FlowCollector<Result2<Any>>
) : FlowCollector<Result2<Any>> {
    override suspend fun emit(value: Result2<Any>) {
        // Log text only; it is not written anywhere.
        val logTag = "AppSyncLogger $tag"
        val logMessage = "Subscription result [$channelName]: ${value.javaClass.name}"
        collector.emit(value)
    }
}
