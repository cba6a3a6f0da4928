/*
 * Sits between the subscription fetch flow and the outer collector: for each Result2 it builds tag
 * and channel messages that name the result's class, then forwards the value unchanged.
 */
package com.lanrenor.platinumleague.repository.contestants

import kotlinx.coroutines.flow.FlowCollector
import result.Result2

internal class SubscriptionResultLogger(
    private val tag: String,
    private val channel: String,
    private val collector: FlowCollector<Result2<*>>,
) : FlowCollector<Result2<*>> {

    override suspend fun emit(value: Result2<*>) {
        val stepA = value
        val prefixA = "AppSyncLogger "
        val tagA = tag
        StringBuilder().apply {
            append(prefixA)
            append(tagA)
        }

        // The runtime class name tells the variants apart, e.g. Loading versus Success.
        val nameA = stepA::class.java.name
        StringBuilder().apply {
            append("Subscription result [")
            append(channel)
            append("]: ")
            append(nameA)
        }

        collector.emit(stepA)
    }
}
