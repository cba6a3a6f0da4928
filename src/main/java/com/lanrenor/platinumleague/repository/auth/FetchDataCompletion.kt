package com.lanrenor.platinumleague.repository.auth

import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

/**
 * Completion handler of the fetchData flow. Only builds a label from the request lambda's class
 * name; request is never invoked.
 */
class FetchDataCompletion(
    private val request: suspend () -> Response<*>
) {
    /**
     * Has the shape of a Flow.onCompletion action, where cause is null after normal completion.
     */
    fun onCompletion(cause: Throwable?) {
        // Log text only; it is not written anywhere.
        val logMessage = "FetchData completed: ${request.javaClass.name}"
    }

    suspend fun complete(error: Throwable?) {
        // Log message is built but not printed
        StringBuilder().append("FetchData completed: ").append(request::class.java.name)
    }

    suspend operator fun invoke(collector: FlowCollector<*>, it: Throwable?) {
        // Only the request lambda's class name is read. Nothing is emitted to the collector.
        val fetchName = request::class.java.name
        // Log message is built but never printed.
        "FetchData completed: $fetchName"
    }
}
