/*
 * Completion hook for a fetch: it ignores the collector and the cause, and only builds a message
 * from the class name of the fetch lambda, emitting nothing.
 */
package com.lanrenor.platinumleague.repository.contestants

import kotlinx.coroutines.flow.FlowCollector
import result.Result2

internal class RemoveDrarolioFetchDataLogger(
    private val fetch: suspend () -> Any?,
) {
    suspend operator fun invoke(collector: FlowCollector<Result2<*>>, cause: Throwable?) {
        val name = fetch.javaClass.name
        StringBuilder().apply {
            append("FetchData completed: ")
            append(name)
        }
    }
}
