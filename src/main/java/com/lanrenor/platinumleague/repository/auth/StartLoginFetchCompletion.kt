/*
 * Builds a completion message naming the runtime class of the wrapped fetch function; handle reads
 * neither its collector nor its cause.
 */
package com.lanrenor.platinumleague.repository.auth

import kotlinx.coroutines.flow.FlowCollector
import result.Result2

private class StartLoginFetchCompletion(
    private val function: suspend () -> Result2<String>,
) {
    suspend fun handle(collector: FlowCollector<Result2<String>>, cause: Throwable?) {
        // The message is built but not written anywhere.
        val message = "FetchData completed: ${function.javaClass.name}"
    }
}
