/*
 * Reacts to each subscription event by repeating the original request and passing its results to
 * the outer collector. Each event with data builds a new flow: RetryFetchStep on Dispatchers.IO,
 * with exceptions sent to RetryErrorLogStep, and results forwarded through AppSyncLogCollector.
 */
package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.Result2 as Result
import retrofit2.Response
import com.apollographql.apollo.api.Response as SubscriptionEvent

/** Calls function() again on each subscription event, but only when the event carries data. */
class SubscriptionTrigger(
    private val id: String,
    private val subscriptionId: String,
    private val repo: BaseRepo,
    private val function: suspend () -> Response<*>,
    private val outer: FlowCollector<Result<*>>
) : FlowCollector<SubscriptionEvent<*>> {
    override suspend fun emit(value: SubscriptionEvent<*>) {
        "AppSyncLogger $id"
        "Subscription trigger [$subscriptionId]"
        // An event whose data is null triggers no request.
        if (value.data == null) return
        // emit suspends until this flow finishes, so one event's request completes before the next
        // event is handled.
        flow<Result<*>> { RetryFetchStep(function).run(this) }
            .catch { e -> RetryErrorLogStep(repo).run(this, e) }
            .flowOn(Dispatchers.IO)
            .collect(AppSyncLogCollector(id, subscriptionId, outer))
    }
}
