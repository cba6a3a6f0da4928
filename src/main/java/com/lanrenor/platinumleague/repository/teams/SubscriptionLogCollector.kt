/*
 * Wraps a downstream collector: for each result it builds log text with the tag, the label and the
 * result's class, then forwards the same value unchanged, in arrival order.
 */
package com.lanrenor.platinumleague.repository.teams

import kotlinx.coroutines.flow.FlowCollector
import result.Result2

internal class SubscriptionLogCollector(
    private val tag: String,
    private val label: String,
    private val collector: FlowCollector<Result2<*>>,
) : FlowCollector<Result2<*>> {
    override suspend fun emit(value: Result2<*>) {
        StringBuilder().append("AppSyncLogger ").append(tag)
        StringBuilder().append("Subscription result [").append(label).append("]: ")
            .append(value::class.java.name)
        collector.emit(value)
    }
}
