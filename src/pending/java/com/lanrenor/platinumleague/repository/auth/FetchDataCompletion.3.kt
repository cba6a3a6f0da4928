package com.lanrenor.platinumleague.repository.auth

import kotlinx.coroutines.flow.FlowCollector
import result.Result
import retrofit2.Response

/**
 * Completion handler of the fetchData flow.
 */
class FetchDataCompletion(
    private val fetch: suspend () -> Response<*>
) {
    suspend operator fun invoke(collector: FlowCollector<Result>, it: Throwable?) {
        // Only the fetch lambda's class name is read. Nothing is emitted to the collector.
        val fetchName = fetch::class.java.name
        // Log message is built but never printed.
        "FetchData completed: $fetchName"
    }
}
