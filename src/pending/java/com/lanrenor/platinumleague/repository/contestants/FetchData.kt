/*
 * Fetches once on the IO dispatcher, forwarding each value as Success or a thrown error as the
 * repository's error result, and captures a subscription id from those results. With no id the
 * flow ends there; otherwise it subscribes and refetches on each debounced trigger via
 * SubscriptionTriggerCollector, so it stays open as long as the subscription does.
 */
package com.lanrenor.platinumleague.repository.contestants

import result.Result2 as Result
import com.lanrenor.common.mvvm.BaseRepo
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

inline fun <reified T : Any> fetchData(
    repo: BaseRepo,
    noinline function: suspend () -> Flow<T>,
): Flow<Result<T>> =
    flow {
        var subscriptionId: String? = null
        flow<Result<T>> { emitAll(function().map { Result.Success(it) }) }
            .catch { handleFetchError(this, it, repo) }
            .flowOn(Dispatchers.IO)
            .collect(object : FlowCollector<Result<T>> {
                override suspend fun emit(value: Result<T>) {
                    if (subscriptionId == null) subscriptionId = getSubscriptionId(value)
                    this@flow.emit(value)
                }
            })

        val subId = subscriptionId ?: return@flow
        // The suffix is 0 to 999, so an id abc gives something like "abc 417".
        val uniqueId = "$subId ${Random.nextInt(0, 1000)}"

        // Triggers closer together than 800 ms collapse into one refetch.
        repo.subscribe(subId, uniqueId)
            .debounce(800L)
            .collect(SubscriptionTriggerCollector(subId, uniqueId, repo, function, this))
    }.onCompletion { logFetchCompleted(function) }
