/*
 * Runs one remote request into a caller-supplied FlowCollector for use inside a flow builder,
 * emitting Loading and then exactly one Result2 outcome.
 */
package com.lanrenor.platinumleague.repository.events

import com.lanrenor.common.data.retrofit.toResultError
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import result.Result2
import retrofit2.Response
import app.common.util.getSubscriptionChannel

object FetchFromRemote {
    /**
     * Exceptions from block or from emit are not caught here and propagate to the caller, so
     * Loading can be the only value sent before a failure.
     */
    suspend fun collectRemote(
        flowCollector: FlowCollector<Result2<Any?>>,
        block: suspend () -> Response<Any?>
    ) {

        flowCollector.emit(Result2.Loading) // Processing
        val response = block.invoke() // Fetching data from API.
        if (response.isSuccessful) {
            val headers = response.headers()
            flowCollector.emit(
                Result2.Success(
                    response.body(),
                    headers.getSubscriptionChannel()
                )
            ) // Fetch Success.
        } else {
            // Codes from 300 to 399 are treated as results: the error body is parsed by Gson and
            // emitted as Success with the header channel. Every other failure code becomes
            // toResultError.
            if (response.code() in 300..399) {
                val body = Gson().fromJson(
                    response.errorBody()?.charStream(),
                    Any::class.java
                )
                val headers = response.headers()
                flowCollector.emit(Result2.Success(body, headers.getSubscriptionChannel()))
            } else {
                flowCollector.emit(response.toResultError())
            }
        }
    }
}
