/*
 * Fetches a start list, emits every result again and keeps the subscription channel of the last
 * success. Failures thrown while fetching are logged and emitted as the repository's error result.
 * If a channel was kept, it subscribes to it and fetches again after each debounced update.
 */
package com.lanrenor.platinumleague.repository.contestants

import com.lanrenor.common.mvvm.BaseRepo
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.CrashLogger
import retrofit2.Response
import result.Result2

internal suspend fun FlowCollector<Result2<*>>.quaneBexFetch(
    repo: BaseRepo,
    T: suspend () -> Response<Any?>
) {
    var name: String? = null
    // flowOn runs the request on Dispatchers.IO, while emissions reach the outer collector in the
    // caller's context.
    flow<Result2<*>> { startListFetch(T) }
        .catch { throwable ->
            CrashLogger.log(throwable)
            emit(repo.toErrorResult(throwable))
        }
        .flowOn(Dispatchers.IO)
        .collect {
            emit(it)
            if (it is Result2.Success<*>) {
                name = it.subscriptionChannel
            }
        }
    // Subscribe to the channel of the last successful response and fetch again on each debounced update.
    name?.let {
        // For example, channel "scores" could give "scores 417", because the suffix is a random
        // integer from 0 to 999.
        val newName: String =
            it + " " + Random.nextInt(0, 1000)
        repo.subscribe(it, newName)
            .debounce(800)
            .collect {
                // This runs only after 800 ms pass with no new update, so a burst of updates
                // triggers one fetch.
                retryStartListFetch(T)
            }
    }
}
