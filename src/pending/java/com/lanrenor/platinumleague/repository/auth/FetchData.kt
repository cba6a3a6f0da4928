package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.common.mvvm.BaseRepo
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import timber.log.Timber

/**
 * Fetches the data once, then subscribes to the channel taken from the result
 * and fetches the data again every time the subscription is triggered.
 */
inline fun <T> BaseRepo.fetchData(
    noinline f: suspend () -> T,
    crossinline channelOf: (T) -> String?
): Flow<T> = flow {

    var subscriptionId: String? = null

    // Only f() runs on IO; emit stays in the collector's context.
    flow { emit(f()) }
        .catch { errorMessageHandler(it) }
        .flowOn(Dispatchers.IO)
        .collect { result ->
            subscriptionId = channelOf(result)
            emit(result)
        }

    // Null when the first fetch failed (catch emits nothing) or channelOf gave null; the flow then
    // ends without subscribing.
    val id = subscriptionId ?: return@flow
    // random suffix keeps the subscription name unique
    val name = "$id ${Random.nextInt(0, 1000)}"

    // Triggers within 800 ms of each other collapse into one refetch.
    subscribe(id, name)
        .debounce(800L)
        .collect { response ->
            Timber.d("AppSyncLogger $id")
            Timber.d("Subscription trigger [$name]")
            if (response.data() == null) return@collect

            flow { emit(f()) }
                .catch { errorMessageHandler(it) }
                .flowOn(Dispatchers.IO)
                .collect { emit(it) }
        }
}.onCompletion {
    Timber.d("FetchData completed: ${f.javaClass.name}")
}
