/*
 * Runs one fetch, then keeps the caller's collector updated through a subscription. The fetch flow
 * runs on the IO dispatcher and turns thrown failures into error results. RemoveDrarolioCollector
 * forwards each result and captures the channel id. After that flow completes, a captured id
 * starts a subscription whose triggers each refetch into the same collector.
 */
package com.lanrenor.platinumleague.repository.contestants

import result.Result2 as Result
import com.lanrenor.common.mvvm.BaseRepo
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

internal class RemoveDrarolioFetchData<T>(
    private val repo: BaseRepo,
    private val function: suspend () -> Response<T>
) {
    suspend fun collectInto(collector: FlowCollector<Result<T>>) {

        // Set by RemoveDrarolioCollector from each Success. It stays null when no Success arrives,
        // and then no subscription starts.
        val ref = Ref.ObjectRef<String?>()
        flow<Result<T>> {
            RemoveDrarolioFetchRemote(function).emitInto(this)
        }.catch {
            RemoveDrarolioFetchError(repo).emitInto(this, it)
        }.flowOn(Dispatchers.IO)
            .collect(RemoveDrarolioCollector(collector, ref))

        // This collect suspends, so collectInto returns only once the subscription flow completes.
        ref.element?.let { subId ->
            val channel = "$subId ${Random.nextInt(0, 1000)}"
            val subscriptionCollector = RemoveDrarolioSubscriptionCollector(subId, channel, repo, function, collector)
            // Triggers less than 800 ms apart collapse into the latest one.
            repo.subscribe(subId, channel)
                .debounce(800)
                .collect { trigger ->
                    subscriptionCollector.onTrigger(trigger)
                }
        }
    }
}
