/*
 * Wraps the collector that receives the results of a subscription-triggered refetch and passes
 * each result through unchanged. The channel and subscription id only go into log text, together
 * with the result's class name.
 */
package com.lanrenor.platinumleague.repository.auth

import kotlinx.coroutines.flow.FlowCollector
import result.Result2
import result.Result2 as Result

class SubscriptionLogCollector(
    private val channel: String,
    private val subscriptionId: String,
    private val collector: FlowCollector<Result2<Any>>,
) : FlowCollector<Result2<Any>> {

    override suspend fun emit(result: Result2<Any>) {
        // Log messages are built but not printed
        StringBuilder().append("AppSyncLogger ").append(channel)
        StringBuilder().append("Subscription result [").append(subscriptionId).append("]: ")
            .append(result::class.java.name)
        collector.emit(result)
    }
}
