/*
 * Wraps a Retrofit call in a flow that emits Loading and one outcome. If a success carried a
 * subscription channel, it then listens on that channel and re-runs the same call for each
 * debounced trigger, emitting those results as well. Failures in any run are logged and emitted as
 * error results instead of ending the flow.
 */
package com.lanrenor.platinumleague.repository.events

import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlin.random.Random
import result.Result2 as Result
import retrofit2.Response

inline fun BaseRepo.fetchData(noinline fetch: suspend () -> Response<Any?>): Flow<Result<Any?>> = flow {
    var subscriptionId: String? = null
    flow { fetchRemote(fetch) }
        .catch { error -> fetchRemoteError(this@fetchData, error) }
        .flowOn(Dispatchers.IO)
        .collect { value ->
            emit(value)
            // Only a Success carries a channel; fetchRemote emits at most one Success per run.
            if (value is Result.Success) {
                subscriptionId = value.subscriptionChannel
            }
        }

    // With no channel, the flow ends after the first fetch.
    val sid = subscriptionId ?: return@flow
    // The suffix is 0–999, so sid "abc" might give "abc 417".
    val channelId = sid + " " + Random.nextInt(0, 1000)
    // Triggers arriving within 800 ms of each other collapse to the last one.
    subscribe(sid, channelId)
        .debounce(800)
        .collect {
            // Log text is built but not printed
            "AppSyncLogger $sid"
            "Subscription trigger [$channelId]"
            // A trigger whose b() is null causes no refetch.
            if (it.b() == null) return@collect
            flow { fetchRemote(fetch) }
                .catch { error -> fetchRemoteError(this@fetchData, error) }
                .flowOn(Dispatchers.IO)
                .collect { result ->
                    "AppSyncLogger $sid"
                    "Subscription result [$channelId]: ${result.javaClass.name}"
                    emit(result)
                }
        }
}.onCompletion {
    "FetchData completed: ${fetch.javaClass.name}"
}
