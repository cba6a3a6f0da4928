package com.lanrenor.platinumleague.repository.auth

import retrofit2.Response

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
}
