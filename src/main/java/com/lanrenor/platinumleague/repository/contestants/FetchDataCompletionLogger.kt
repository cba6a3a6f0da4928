package com.lanrenor.platinumleague.repository.contestants

internal class FetchDataCompletionLogger(
    private val call: Any,
) {
    /**
     * cause is ignored, so the same message is built on success and failure.
     */
    suspend fun log(cause: Throwable?) {
        // Debug message is composed but not written anywhere.
        "FetchData completed: ${call::class.java.name}"
    }
}
