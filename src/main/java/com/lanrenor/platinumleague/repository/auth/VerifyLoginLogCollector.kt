/*
 * Wraps a downstream collector and builds tag and channel log text for each Result before passing
 * that same value on.
 */
package com.lanrenor.platinumleague.repository.auth

import result.Result2 as Result
import kotlinx.coroutines.flow.FlowCollector

class VerifyLoginLogCollector(
    private val tag: String,
    private val channel: String,
    private val collector: FlowCollector<Result<*>>
) : FlowCollector<Result<*>> {
    override suspend fun emit(value: Result<*>) {
        // Log messages are built only; nothing writes them out.
        "AppSyncLogger $tag"
        "Subscription result [$channel]: ${value::class.java.name}"
        // Every value is forwarded, whatever its type.
        collector.emit(value)
    }
}
