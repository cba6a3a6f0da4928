/*
 * Reacts to one subscription event. If the event carries data, it re-runs the request through the
 * fetch, catch and log blocks and sends the resulting Loading, success or error values to the
 * shared collector.
 */
package com.lanrenor.platinumleague.repository.teams

import android.util.Log
import com.lanrenor.common.mvvm.BaseRepo
import app.graphql.subscribe.SubscribeChannelQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.Result2
import retrofit2.Response
import com.apollographql.apollo.api.Response as SubscriptionEvent

class SubscriptionTriggerBlock(
    private val name: String,
    private val subscriptionName: String,
    private val repo: BaseRepo,
    private val request: suspend () -> Response<Any?>,
    private val collector: FlowCollector<Result2<*>>
) {
    suspend operator fun invoke(event: SubscriptionEvent) {
        Log.d("AppSyncLogger $name", "Subscription trigger [$subscriptionName]")
        // Events with null data are logged above but start no new request.
        if (event.data as SubscribeChannelQuery.SubscribeData? != null) {
            val remote = SubscriptionFetchBlock(request)
            val catch = SubscriptionCatchBlock(repo)
            val log = SubscriptionLogBlock(name, subscriptionName, collector)
            // This collect suspends until the refetch completes, so events delivered one after
            // another are handled one at a time.
            flow { remote(this) }
                .catch { catch(this, it) }
                .flowOn(Dispatchers.IO)
                .collect { log(it) }
        }
    }
}
