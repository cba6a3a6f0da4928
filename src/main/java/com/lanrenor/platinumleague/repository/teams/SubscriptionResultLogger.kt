/*
 * Passes each result through unchanged after logging it under a tag built from the label, so it
 * can sit in front of any result collector.
 */
package com.lanrenor.platinumleague.repository.teams

import result.Result2
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class SubscriptionResultLogger(
    private val label: String,
    private val channel: String,
    private val delegate: FlowCollector<Result2<*>>,
) : FlowCollector<Result2<*>> {
    override suspend fun emit(value: Result2<*>) {
        // Only the result's class name is logged, never its data.
        Timber.tag("AppSyncLogger $label").d("Subscription result [$channel]: ${value::class.java.name}")
        delegate.emit(value)
    }
}
