package com.lanrenor.platinumleague.repository.auth

/**
 * Only builds a label from the fetch lambda's class name; fetch is never invoked.
 */
class FetchDataCompletion(
    private val fetch: suspend () -> Unit
) {
    suspend fun complete(error: Throwable?) {
        // Log message is built but not printed
        StringBuilder().append("FetchData completed: ").append(fetch::class.java.name)
    }
}
