/*
 * Handles each subscription message as a refetch signal: a message whose data is null is ignored,
 * otherwise the request is run again through SubscriptionResultFlow. The refetch emits Loading and
 * its result into the outer collector via LogEmissionCollector, with request failures turned into
 * error results by SubscriptionErrorHandler on the IO dispatcher.
 */
package com.lanrenor.platinumleague.repository.auth

import com.apollographql.apollo.api.Response as SubscriptionResponse
import app.graphql.subscribe.SubscribeChannelQuery
import com.lanrenor.common.mvvm.BaseRepo
import result.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

class TriggerCollector(
    private val tag: String,
    private val channelName: String,
    private val repo: BaseRepo,
    private val request: suspend () -> Response<*>,
    private val collector: FlowCollector<Result2<Any?>>
) : FlowCollector<SubscriptionResponse<*>> {
    override suspend fun emit(value: SubscriptionResponse<*>) {
        // Log text only; it is not written anywhere.
        val logTag = "AppSyncLogger $tag"
        val logMessage = "Subscription trigger [$channelName]"
        // A non-null payload is cast to SubscribeData, but its fields are never read.
        value.data() as SubscribeChannelQuery.SubscribeData? ?: return
        SubscriptionResultFlow(request)
            .asFlow()
            .catch { error ->
                val result: Result2<Any?> = SubscriptionErrorHandler(repo).handle(error)
                emit(result)
            }
            .flowOn(Dispatchers.IO)
            .collect(
                LogEmissionCollector(tag, channelName, collector)
            )
    }
}
