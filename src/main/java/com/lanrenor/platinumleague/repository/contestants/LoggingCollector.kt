/*
 * Forwards each contestant-slot result unchanged and in order to the downstream collector;
 * SubscriptionTrigger uses it for the results of re-fetches.
 */
package com.lanrenor.platinumleague.repository.contestants

import com.lanrenor.platinumleague.model.api.response.ContestantSlotListResponse
import kotlinx.coroutines.flow.FlowCollector
import result.Result2

internal class LoggingCollector(
    private val label: String,
    private val subscriptionId: String,
    private val downstream: FlowCollector<Result2<ContestantSlotListResponse>>,
) : FlowCollector<Result2<ContestantSlotListResponse>> {
    override suspend fun emit(value: Result2<ContestantSlotListResponse>) {
        // Debug messages are composed but not written anywhere.
        "AppSyncLogger $label"
        "Subscription result [$subscriptionId]: ${value::class.java.name}"
        downstream.emit(value)
    }
}
