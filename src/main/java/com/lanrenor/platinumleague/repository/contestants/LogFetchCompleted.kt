package com.lanrenor.platinumleague.repository.contestants

import kotlinx.coroutines.flow.Flow

/**
 * Runs on completion, failure or cancellation; function is used only for its class name.
 */
inline fun <reified T> logFetchCompleted(
    noinline function: suspend () -> Flow<T>,
) {
    // Log message is built but not emitted.
    "FetchData completed: ${function::class.java.name}"
}
