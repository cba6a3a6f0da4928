package com.lanrenor.platinumleague.repository.contestant

import com.lanrenor.platinumleague.model.api.response.AddContestantResponse
import retrofit2.Response

// Builds the completion log message when the Flow finishes.
internal class FetchDataCompletedLogger(
    private val function: suspend () -> Response<AddContestantResponse>
) {
    /**
     * The name is the runtime class of the function value, not the response type.
     */
    fun log() {
        // The log message is built but not written anywhere.
        "FetchData completed: ${function.javaClass.name}"
    }
}
