/*
 * Handles subscription events, which fetchData debounces by 800 ms, by rerunning the remote fetch
 * on the IO dispatcher for each event that carries data. The Loading and final results pass
 * through SubscriptionLogCollector to the downstream collector.
 */
package com.lanrenor.platinumleague.repository.teams

import com.lanrenor.common.mvvm.BaseRepo
import app.graphql.subscribe.SubscribeChannelQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.Result2
import retrofit2.Response
import subscription.SubscriptionResponse

internal class SubscriptionTriggerCollector(
    private val tag: String,
    private val label: String,
    private val repo: BaseRepo,
    private val function: suspend () -> Response<*>,
    private val collector: FlowCollector<Result2<*>>,
) : FlowCollector<SubscriptionResponse<SubscribeChannelQuery.Data>> {
    override suspend fun emit(value: SubscriptionResponse<SubscribeChannelQuery.Data>) {

        StringBuilder().append("AppSyncLogger ").append(tag)
        StringBuilder().append("Subscription trigger [").append(label).append("]")
        // An event with null data starts no fetch; the collector waits for the next event.
        value.data ?: return
        // An exception from the fetch is emitted as an error result by onRemoteError rather than
        // thrown out of emit.
        flow<Result2<*>> { fetchFromRemote(function) }
            .catch { ex -> onRemoteError(repo, ex) }
            .flowOn(Dispatchers.IO)
            .collect(SubscriptionLogCollector(tag, label, collector))
    }
}
