/*
 * Fetches once, then keeps the data fresh through a subscription. The first fetch runs in the
 * context from i0_2.b(), and thrown errors become error results. If a Success carried a channel,
 * the repository's subscription flow on that channel is debounced by 800 ms, so a burst of
 * triggers yields only the last. Each trigger then makes SubscriptionTriggerCollector fetch again
 * into the same collector.
 */
package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import lz.i0_2
import retrofit2.Response
import result.Result
import kotlin.random.Random

class FetchDataFlow(
    private val repo: BaseRepo,
    private val fetch: suspend () -> Response<Any?>
) {
    suspend fun run(collector: FlowCollector<Result>) {
        val remoteFetch = RemoteFetchFlow(fetch)
        val remoteFetchErrors = RemoteFetchErrorHandler(repo)
        // Set by ResultCollector only on a Success. It stays null if no Success was emitted or its
        // channel was null.
        var channel: String? = null
        val channelCollector = ResultCollector(collector) { subscriptionChannel ->
            channel = subscriptionChannel
        }
        // Main flow
        flow<Result> { remoteFetch.run(this) }
            .catch { remoteFetchErrors.handle(this, it) }
            .flowOn(i0_2.b())
            .collect(
                channelCollector
            )
        // The collect above returns only after the first fetch finishes, so the channel is settled
        // here. Without a channel, no subscription starts.
        val subscribedChannel = channel ?: return
        // The id joins the channel and a random number from 0 to 999, e.g. channel "c" gives "c
        // 42".
        val subId = "$subscribedChannel ${Random.nextInt(0, 1000)}"
        // Debounce the subscription
        repo.subscribeFlow(subscribedChannel, subId)
            .debounce(800L)
            .collect(
                SubscriptionTriggerCollector(
                    channel = subscribedChannel,
                    subscriptionId = subId,
                    repo = repo,
                    fetch = fetch,
                    collector = collector
                )
            )
    }
}
