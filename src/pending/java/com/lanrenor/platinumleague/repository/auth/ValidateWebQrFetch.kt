package com.lanrenor.platinumleague.repository.auth

import com.apollographql.apollo.api.Response as GraphQlResponse
import app.graphql.subscribe.SubscribeChannelQuery
import com.lanrenor.common.mvvm.BaseRepo
import result.Result2 as Result
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Emits the first fetch's results, then, when a Success carried a subscription channel, re-fetches
 * on its events. Without one it returns without subscribing.
 */
internal suspend fun FlowCollector<Any?>.validateWebQrFetch(
    repo: BaseRepo,
    fetchData: suspend () -> Any?
) {
    var backendChannel: Any? = null
    flow(validateWebQrSource(fetchData))
        .catch(validateWebQrErrorHandler(repo))
        .flowOn(Dispatchers.IO)
        .collect { value ->
            this@validateWebQrFetch.emit(value)
            // Only the last Success's subscription channel is kept.
            if (value is Result.Success<*>) backendChannel = value.subscriptionChannel
        }
    val tag = backendChannel as String? ?: return
    // Random suffix 0..999 makes the channel name distinct per call. For example, tag "abc"
    // becomes "abc 417".
    val channel = "$tag ${Random.nextInt(0, 1000)}"
    // Every subscription event that carries data triggers a new fetch
    repo.subscribe(tag, channel)
        .debounce(800)
        .collect(object : FlowCollector<GraphQlResponse<SubscribeChannelQuery.SubscribeData>> {
            override suspend fun emit(value: GraphQlResponse<SubscribeChannelQuery.SubscribeData>) {
                // Log messages are built only; nothing writes them out.
                "AppSyncLogger $tag"
                "Subscription trigger [$channel]"
                // debounce(800) already dropped any event followed by another within 800 ms.
                if (value.data() == null) return
                // Each fetch finishes before the next event is collected, so re-fetches never
                // overlap.
                flow(validateWebQrRemoteSource(fetchData))
                    .catch(validateWebQrRemoteError(repo))
                    .flowOn(Dispatchers.IO)
                    .collect(validateWebQrLogCollector(tag, channel, collector = this@validateWebQrFetch))
            }
        })
}
