/*
 * Performs the contestant search that a subscription event triggers, emitting Loading and then one
 * Success or error result depending on the response status.
 */
package com.lanrenor.platinumleague.repository.contestants

import com.lanrenor.common.data.retrofit.toResultError
import com.lanrenor.platinumleague.model.api.response.ContestantSearchResponse
import com.google.gson.Gson
import app.common.util.getSubscriptionChannel
import kotlinx.coroutines.flow.FlowCollector
import result.Result2
import retrofit2.Response

internal class QuaneBexSubscriptionFetch(
    private val fetch: suspend () -> Response<ContestantSearchResponse>,
) {

    suspend operator fun invoke(collector: FlowCollector<Result2<*>>) {
        val step1 = Result2.Loading
        collector.emit(step1)

        // An exception from fetch propagates out after Loading; in the handler it reaches the
        // catch that applies QuaneBexSubscriptionFailure.
        val step2 = fetch()
        val step3 = step2.isSuccessful

        if (step3) {
            val body = step2.body()
            // Success may carry a null body; it is passed on unchecked, together with the channel
            // taken from the headers.
            val nullableBody = body
            val channel = step2.headers().getSubscriptionChannel()
            val success = Result2.Success(nullableBody, channel)
            collector.emit(success)
        } else {
            val errorCode = step2.code()
            // Only codes 300 to 399 take the parse path: a 304 parses the error body into Success,
            // while a 401 or 503 maps to an error result through toResultError.
            val inRedirectRange = errorCode in 300..399
            val shouldRetry = inRedirectRange

            if (shouldRetry) {
                val rawBody = step2.errorBody()?.charStream()
                val parsed = Gson().fromJson(rawBody, ContestantSearchResponse::class.java)
                val fallbackChannel = step2.headers().getSubscriptionChannel()
                val fallback = Result2.Success(parsed, fallbackChannel)
                collector.emit(fallback)
            } else {
                val error = step2.toResultError()
                collector.emit(error)
            }
        }
    }
}
