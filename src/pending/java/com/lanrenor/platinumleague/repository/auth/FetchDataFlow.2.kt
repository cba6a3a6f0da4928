/*
 * Fetches once, then re-fetches whenever the subscription channel reports data. The first flow
 * runs on Dispatchers.IO and maps exceptions through ErrorLogStep. ResultStore writes the channel
 * of each Success into a shared Ref, which is read only after that flow completes.
 */
package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.common.mvvm.BaseRepo
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.Result
import retrofit2.Response

/** Fetches once, then fetches again on each event of the subscription channel named by the response. */
class FetchDataFlow(
    private val repo: BaseRepo,
    private val function: suspend () -> Response<*>
) {
    suspend fun run(collector: FlowCollector<Result>) {
        val identifier = Ref.ObjectRef<String?>()
        flow<Result> { RemoteFetchStep(function).run(this) }
            .catch { e -> ErrorLogStep(repo).run(this, e) }
            .flowOn(Dispatchers.IO)
            .collect(ResultStore(identifier, collector))
        // If no Success set a channel, there is nothing to subscribe to, so run returns.
        val id = identifier.element ?: return
        // Appends a random number from 0 to 999 after a space, so channel "abc" might give "abc
        // 512".
        val subscriptionId = "$id ${Random.nextInt(0, 1000)}"
        // Events within 800 ms collapse to the last one, and this collect suspends while the
        // subscription lasts.
        repo.subscribeDirect(id, subscriptionId)
            .debounce(800L)
            .collect(SubscriptionTrigger(id, subscriptionId, repo, function, collector))
    }
}
