package com.lanrenor.platinumleague.repository.auth

import kotlinx.coroutines.flow.FlowCollector
import result.Result2 as Result

/** Builds the log text for each Result and forwards it to [outer]. */
class AppSyncLogCollector(
    private val id: String,
    private val subscriptionId: String,
    private val outer: FlowCollector<Result<*>>
) : FlowCollector<Result<*>> {
    override suspend fun emit(value: Result<*>) {
        "AppSyncLogger $id"
        "Subscription result [$subscriptionId]: ${value::class.java.name}"
        // Each Result is forwarded unchanged after its log text is built, keeping order.
        outer.emit(value)
    }
}
