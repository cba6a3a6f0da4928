/*
 * Performs a fetch that emits Loading, then a success or error result, and parses 3xx replies from
 * the error body as successes. collectInto runs a first fetch on the IO dispatcher and passes a
 * shared reference to that fetch's collector. It reads the reference back only after the fetch
 * completes, and if a channel is set, it subscribes and hands each debounced event to a trigger
 * collector.
 */
package com.lanrenor.platinumleague.repository.teams

import com.lanrenor.common.data.retrofit.toResultError
import com.lanrenor.common.mvvm.BaseRepo
import com.lanrenor.platinumleague.model.api.response.CreateTeamResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import result.Result2
import retrofit2.Response
import app.common.util.getSubscriptionChannel

class SubscriptionFetchBlock(
    private val request: suspend () -> Response<*>
) {
    suspend operator fun invoke(collector: FlowCollector<Result2<*>>) {
        collector.emit(Result2.Loading)
        val response = request()
        if (response.isSuccessful) {
            val body = response.body()
            val channel = response.headers().getSubscriptionChannel()
            collector.emit(Result2.Success(body, channel))
        } else {
            // 3xx responses carry the team in the error body
            val extraRequest = response.code() in 300..399
            if (extraRequest) {
                val body = Gson().fromJson(
                    response.errorBody()?.charStream(),
                    CreateTeamResponse::class.java
                )
                val channel = response.headers().getSubscriptionChannel()
                collector.emit(Result2.Success(body, channel))
            } else {
                collector.emit(response.toResultError())
            }
        }
    }

    /**
     * The whole fetch-then-subscribe flow. The initial fetch must finish first, because the
     * subscription channel is only known after it.
     */
    suspend fun collectInto(repo: BaseRepo, collector: FlowCollector<Result2<*>>) {
        // This mutable holder is shared with the first collector. It is read only after the first
        // flow has finished, so it holds whatever that collection stored.
        val channelRef = Ref.ObjectRef<String?>()

        // catch handles only exceptions thrown upstream of it. flowOn moves the fetch and its
        // error handling to IO, while collection stays in the caller's context.
        flow<Result2<*>> { RemoteFetchBlock(request).collectInto(this) }
            .catch { RemoteErrorHandler(repo).handle(this, it) }
            .flowOn(Dispatchers.IO)
            .collect(TeamManageListLabelCollector(collector, channelRef))

        // Without a subscription channel there is nothing to listen to
        val channel = channelRef.element ?: return
        // The random suffix, 0 to 999, gives this subscription its own tag; for example, channel
        // "abc" might yield "abc 417".
        val tag = "$channel ${Random.nextInt(0, 1000)}"
        // debounce(800) lets an event through only after 800 ms with no newer event, so a burst of
        // events causes one trigger. The collect call suspends for as long as the subscription
        // runs.
        repo.subscribe(channel, tag)
            .debounce(800)
            .collect(SubscriptionTriggerCollector(channel, tag, repo, request, collector))
    }
}
