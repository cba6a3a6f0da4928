/*
 * Logs the class name of each result from a subscription-triggered fetch, under a tag built from
 * name. It then forwards the result unchanged to the collector.
 */
package com.lanrenor.platinumleague.repository.teams

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import result.Result2

class SubscriptionLogBlock(
    private val name: String,
    private val subscriptionName: String,
    private val collector: FlowCollector<Result2<*>>
) {
    suspend operator fun invoke(value: Result2<*>) {
        Log.d("AppSyncLogger $name", "Subscription result [$subscriptionName]: ${value::class.java.name}")
        collector.emit(value)
    }
}
