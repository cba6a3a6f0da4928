/*
 * Runs one remote contestant search and emits Loading, then one Success or error result to the
 * collector, chosen by the response status.
 */
package com.lanrenor.platinumleague.repository.contestants

import com.lanrenor.common.data.retrofit.toResultError
import com.lanrenor.platinumleague.model.api.response.ContestantSearchResponse
import com.google.gson.Gson
import app.common.util.getSubscriptionChannel
import kotlinx.coroutines.flow.FlowCollector
import result.Result2
import retrofit2.Response

internal class QuaneBexFetchFromRemote(
    private val fetch: suspend () -> Response<ContestantSearchResponse>,
) {

    suspend operator fun invoke(collector: FlowCollector<Result2<*>>) {
        // If fetch throws, the exception leaves this method after Loading and nothing more is
        // emitted.
        val step1 = Result2.Loading
        collector.emit(step1)

        val step2 = fetch()
        val step3 = step2.isSuccessful

        if (step3) {
            // A successful body may be null; it is passed on unchecked with the channel read from
            // the headers.
            val bodyOrNull = step2.body()
            val channel = step2.headers().getSubscriptionChannel()
            val done = Result2.Success(bodyOrNull, channel)
            collector.emit(done)
        } else {
            val errorCode = step2.code()
            // Codes 300 to 399, e.g. 302, parse the error body as a success payload; any other
            // failure, e.g. 404, becomes an error result.
            val inRedirectRange = errorCode in 300..399
            val shouldRetry = inRedirectRange

            if (shouldRetry) {
                val rawBody = step2.errorBody()?.charStream()
                val parsed = Gson().fromJson(rawBody, ContestantSearchResponse::class.java)
                val fallbackChannel = step2.headers().getSubscriptionChannel()
                val success = Result2.Success(parsed, fallbackChannel)
                collector.emit(success)
            } else {
                val error = step2.toResultError()
                collector.emit(error)
            }
        }
    }
}
