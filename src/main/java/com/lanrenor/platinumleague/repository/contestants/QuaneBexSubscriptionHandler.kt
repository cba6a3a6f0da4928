/*
 * Reacts to each subscription message by re-running the contestant search. Messages with null data
 * are ignored. Any other message starts a fetch flow on the IO dispatcher, and its results, or its
 * mapped failure, pass through SubscriptionResultLogger to the outer collector. Each trigger
 * suspends until its fetch flow completes, so triggers arriving through emit are handled one after
 * another.
 */
package com.lanrenor.platinumleague.repository.contestants

import com.lanrenor.common.mvvm.BaseRepo
import com.lanrenor.platinumleague.model.api.response.ContestantSearchResponse
import app.graphql.subscribe.SubscribeChannelQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.Result2
import retrofit2.Response

internal class QuaneBexSubscriptionHandler(
    private val tag: String,
    private val channel: String,
    private val repo: BaseRepo,
    private val fetch: suspend () -> Response<ContestantSearchResponse>,
    private val collector: FlowCollector<Result2<*>>,
) : FlowCollector<com.apollographql.apollo.api.Response<SubscribeChannelQuery.SubscribeData>> {

    override suspend fun emit(value: com.apollographql.apollo.api.Response<SubscribeChannelQuery.SubscribeData>) {
        val incoming = value
        handleTrigger(incoming)
    }

    suspend fun handleTrigger(response: com.apollographql.apollo.api.Response<SubscribeChannelQuery.SubscribeData>) {
        val stepA = response
        val prefixA = "AppSyncLogger "
        val tagA = tag
        StringBuilder().apply {
            append(prefixA)
            append(tagA)
        }

        val prefixB = "Subscription trigger ["
        val channelA = channel
        StringBuilder().apply {
            append(prefixB)
            append(channelA)
            append("]")
        }

        val dataGuard = stepA.data()
        // When data() is null the trigger is dropped: no fetch runs and nothing is emitted.
        val missing = dataGuard == null

        if (!missing) {
            // The fetch runs on IO, as does the catch placed before flowOn, which turns fetch
            // exceptions into error results; exceptions thrown by the downstream collector are not
            // caught there.
            flow<Result2<*>> {
                QuaneBexSubscriptionFetch(fetch).invoke(this)
            }
                .catch { cause1 ->
                    QuaneBexSubscriptionFailure(repo).invoke(this, cause1)
                }
                .flowOn(Dispatchers.IO)
                .collect(
                    SubscriptionResultLogger(
                        tag = tag,
                        channel = channel,
                        collector = collector,
                    )
                )
        }
    }
}
