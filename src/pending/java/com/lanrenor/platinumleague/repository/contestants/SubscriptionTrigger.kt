/*
 * Repeats the contestant-slot fetch for each subscription event that carries data, sending Loading
 * and the outcome downstream through LoggingCollector. Because emit suspends until that fetch
 * finishes, events are handled one at a time in the order they arrive.
 */
package com.lanrenor.platinumleague.repository.contestants

import com.lanrenor.common.mvvm.BaseRepo
import com.lanrenor.platinumleague.model.api.response.ContestantSlotListResponse
import app.graphql.subscribe.SubscribeChannelQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.Result2
import retrofit2.Response
import com.apollographql.apollo.api.Response as SubscriptionEvent

internal class SubscriptionTrigger(
    private val label: String,
    private val subscriptionId: String,
    private val repo: BaseRepo,
    private val call: suspend () -> Response<ContestantSlotListResponse>,
    private val downstream: FlowCollector<Result2<ContestantSlotListResponse>>,
) : FlowCollector<SubscriptionEvent<SubscribeChannelQuery.SubscribeData>> {
    override suspend fun emit(it: SubscriptionEvent<SubscribeChannelQuery.SubscribeData>) {
        // Debug messages are composed but not written anywhere.
        "AppSyncLogger $label"
        "Subscription trigger [$subscriptionId]"
        // An event whose data() is null triggers no fetch and produces no output.
        if (it.data() == null) return

        // Same pipeline as the first fetch: the call runs on Dispatchers.IO, and any thrown
        // failure is logged and emitted as an error result.
        flow<Result2<ContestantSlotListResponse>> {
            FetchFromRemoteLambda(call).run(this)
        }
            .catch { FetchFromRemoteErrorHandler(repo).handle(this, it) }
            .flowOn(Dispatchers.IO)
            .collect(LoggingCollector(label, subscriptionId, downstream))
    }
}
