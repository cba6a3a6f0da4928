/*
 * Fetches the contestant slot list once, then fetches it again whenever the subscription channel
 * named by that first fetch fires. Results from both phases go to the same caller collector, so
 * run suspends until the subscription flow ends.
 */
package com.lanrenor.platinumleague.repository.contestants

import com.lanrenor.common.mvvm.BaseRepo
import com.lanrenor.platinumleague.model.api.response.ContestantSlotListResponse
import app.graphql.subscribe.SubscribeChannelQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.random.Random
import result.Result2
import retrofit2.Response

internal class FetchDataLambda(
    private val repo: BaseRepo,
    private val call: suspend () -> Response<ContestantSlotListResponse>,
) {
    suspend fun run(collector: FlowCollector<Result2<ContestantSlotListResponse>>) {
        // Set through ResultCapture's callback during the first collection; if nothing is captured
        // it stays null and the subscription is skipped.
        var channel: String? = null
        flow<Result2<ContestantSlotListResponse>> {
            FetchFromRemoteLambda(call).run(this)
        }
            .catch { FetchFromRemoteErrorHandler(repo).handle(this, it) }
            .flowOn(Dispatchers.IO)
            .collect(ResultCapture(collector) { s -> channel = s })
        channel?.let { sub ->
            val subscriptionDarnTag = "$sub ${Random.nextInt(0, 1000)}"
            repo.subscribeToChannel<SubscribeChannelQuery.SubscribeData>(sub, subscriptionDarnTag)
                .debounce(800)
                .collect(SubscriptionTrigger(sub, subscriptionDarnTag, repo, call, collector))
        }
    }
}
