/*
 * Forwards the first fetch's Loading, success or error results to the caller, then treats the data
 * of the last success as a device id to subscribe with. The subscription begins only after that
 * fetch flow has completed. Each debounced event then goes to a trigger block that writes into the
 * same collector.
 */
package com.lanrenor.platinumleague.repository.teams

import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.Result2
import retrofit2.Response
import kotlin.random.Random

/**
 * Invokable flow class for create tournament team - runs the request, then repeats it on every
 * trigger of the subscription channel returned with the first successful result
 */
class CreateTournamentTeamFetch(
    private val repo: BaseRepo,
    private val request: suspend () -> Response<Any?>
) {
    suspend operator fun invoke(collector: FlowCollector<Result2<*>>) {
        val collectResult = CollectResultBlock(collector)
        val remoteFetch = FetchFromRemoteBlock(request)
        val catch = CatchToErrorResult(repo)
        // The fetch and its catch run on IO, while collection, and so the emits to the caller,
        // stays in the calling context.
        flow { remoteFetch(this) }
            .catch { catch(this, it) }
            .flowOn(Dispatchers.IO)
            .collect { collectResult(it) }
        (collectResult.result as String?)?.let { deviceId ->
            val subscriptionName = deviceId + " " + Random.nextInt(0, 1000)
            val subscriptionTrigger = SubscriptionTriggerBlock(
                deviceId, subscriptionName, repo, request, collector
            )
            // Collection suspends here as long as the subscription flow keeps emitting.
            repo.subscribe(deviceId, subscriptionName)
                .debounce(800)
                .collect { subscriptionTrigger(it) }
        }
    }
}
