/*
 * Runs the remote fetch once, then keeps listening on the subscription channel it reported. The
 * first fetch runs on IO, and failures become error results. Its results go to
 * StoreResultCollector along with a shared Ref that is read afterwards for the channel. The
 * channel is then subscribed with an 800 ms debounce, so an event followed by another within that
 * time is dropped. Each remaining event goes to SubscriptionTriggerCollector.
 */
package com.lanrenor.platinumleague.repository.teams

import com.lanrenor.common.mvvm.BaseRepo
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

internal class SubscriptionFetchBlock(
    private val repo: BaseRepo,
    private val function: suspend () -> Response<*>,
) {
    suspend fun collectInto(collector: FlowCollector<Result2<*>>) {
        // Filled during the first collection and read only after that collect returns, so the
        // subscription step must come after it.
        val channelRef = Ref.ObjectRef<String>()

        flow { RemoteFetchBlock(function).collectInto(this) }
            .catch { RemoteErrorHandler(repo).handle(this, it) }
            .flowOn(Dispatchers.IO)
            .collect(StoreResultCollector(collector, channelRef))

        // Without a subscription channel there is nothing to listen to
        val channel = channelRef.element ?: return
        // A random suffix from 0 to 999 makes the tag, e.g. channel "abc" may give "abc 417".
        val tag = "$channel ${Random.nextInt(0, 1000)}"
        repo.subscribeToChannel(channel = channel, subTag = tag)
            .debounce(800)
            .collect(SubscriptionTriggerCollector(channel, tag, repo, function, collector))
    }
}
