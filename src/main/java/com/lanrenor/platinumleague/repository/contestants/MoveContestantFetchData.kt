/*
 * Runs the remote call once and forwards each result to the caller's collector, keeping the
 * subscription channel of the latest Success. If a channel was kept, it listens on that channel
 * and repeats the call for each delivery with data, forwarding those results too. Call failures
 * are logged and emitted as error results instead of being thrown.
 */
package com.lanrenor.platinumleague.repository.contestants

import com.lanrenor.common.mvvm.BaseRepo
import com.lanrenor.platinumleague.model.api.response.MoveContestantResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.Result2
import retrofit2.Response
import kotlin.random.Random

suspend fun BaseRepo.fetchMoveContestant(
    collector: FlowCollector<Result2<*>>,
    function: suspend () -> Response<MoveContestantResponse>
) {
    try {
        // Stays null if no Success arrives, which ends the function before any subscription is
        // made.
        var savedUniqueId: String? = null

        // This collect finishes before the subscription starts, so savedUniqueId is final when
        // read.
        flow<Result2<*>> { emitRemoteResult(function) }
            .catch { e -> emitFetchError(this, e) }
            .flowOn(Dispatchers.IO)
            .collect {
                collector.emit(it)

                if (it is Result2.Success<*>) {
                    savedUniqueId = it.subscriptionChannel
                }
            }

        // Re-fetch whenever the subscription on the returned channel delivers data
        val safeUniqueId = savedUniqueId ?: return

        // Example: channel "abc" gives an id like "abc 417"; the suffix lies in 0 to 999.
        val uniqueId = "$safeUniqueId ${Random.nextInt(0, 1000)}"

        // Deliveries less than 800 ms apart are collapsed, so only the last of a burst triggers a
        // call.
        subscribe(safeUniqueId, uniqueId)
            .debounce(800)
            .collect { successSub ->
                // Trace messages only; they are not written anywhere
                "AppSyncLogger $safeUniqueId"
                "Subscription trigger [$uniqueId]"

                // A delivery without data causes no call.
                successSub.data() ?: return@collect

                flow<Result2<*>> { emitRemoteResult(function) }
                    .catch { e -> emitFetchError(this, e) }
                    .flowOn(Dispatchers.IO)
                    .collect {
                        "AppSyncLogger $safeUniqueId"
                        "Subscription result [$uniqueId]: ${it.javaClass.name}"

                        collector.emit(it)
                    }
            }
    } finally {
        "FetchData completed: ${function.javaClass.name}"
    }
}
