/*
 * Reacts to each subscription trigger on a channel by fetching again. A trigger that carries data
 * starts a SubscriptionRemoteFetchFlow on the IO dispatcher. Thrown errors become error results
 * through SubscriptionErrorHandler, and every result reaches the downstream collector through
 * SubscriptionLogCollector.
 */
package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.common.mvvm.BaseRepo
import app.graphql.subscribe.SubscribeChannelQuery
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import retrofit2.Response
import result.Result2 as Result
import com.apollographql.apollo.api.Response as SubscriptionResponse

class SubscriptionTriggerCollector(
    private val channel: String,
    private val subscriptionId: String,
    private val repo: BaseRepo,
    private val fetch: suspend () -> Response<Any?>,
    private val collector: FlowCollector<Result<*>>
) : FlowCollector<SubscriptionResponse<SubscribeChannelQuery.SubscribeData?>> {

    /**
     * This suspends until the refetch flow completes, so the next trigger is handled only after
     * this one's results have been emitted.
     */
    override suspend fun emit(triggerResponse: SubscriptionResponse<SubscribeChannelQuery.SubscribeData?>) {
        // Log messages are built but not printed
        StringBuilder().append("AppSyncLogger ").append(channel)
        StringBuilder().append("Subscription trigger [").append(subscriptionId).append("]")
        // A trigger with null data is ignored and runs no refetch.
        triggerResponse.data() ?: return
        // Trigger received → execute second fetch
        flow<Result<*>> { SubscriptionRemoteFetchFlow(fetch).run(this) }
            .catch { SubscriptionErrorHandler(repo).handle(this, it) }
            .flowOn(Dispatchers.IO)
            .collect(
                SubscriptionLogCollector(
                    channel = channel,
                    subscriptionId = subscriptionId,
                    collector = collector
                )
            )
    }
}
