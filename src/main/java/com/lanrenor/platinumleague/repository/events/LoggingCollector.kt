/*
 * Decorates another collector: each value is forwarded unchanged to the wrapped collector, while
 * the tag and subscription name are only used to build message strings.
 */
package com.lanrenor.platinumleague.repository.events

import kotlinx.coroutines.flow.FlowCollector
import result.Result2

class LoggingCollector(
    private val filterTag: String,
    private val subscriptionName: String,
    private val collector: FlowCollector<Result2<Any?>>
) : FlowCollector<Result2<Any?>> {

    override suspend fun emit(value: Result2<Any?>) {
        // messages are only built, not logged
        "AppSyncLogger $filterTag"
        "Subscription result [$subscriptionName]: ${value::class.java.name}"

        collector.emit(value)
    }
}
