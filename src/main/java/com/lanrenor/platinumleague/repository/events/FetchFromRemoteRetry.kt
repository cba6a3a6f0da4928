/*
 * Runs one remote request into the given FlowCollector in the same sequence as FetchFromRemote:
 * Loading, then Success for 2xx and 3xx responses or toResultError for other codes.
 */
package com.lanrenor.platinumleague.repository.events

import com.lanrenor.common.data.retrofit.toResultError
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import result.Result2
import retrofit2.Response
import app.common.util.getSubscriptionChannel

object FetchFromRemoteRetry {
    suspend fun collectRemote(
        flowCollector: FlowCollector<Result2<Any?>>,
        block: suspend () -> Response<Any?>
    ) {

        flowCollector.emit(Result2.Loading) // Processing
        // block runs in the caller's coroutine context, and any exception it throws propagates
        // after Loading has been emitted.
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
            // For 3xx, Success carries the Gson-parsed error body as a generic value rather than a
            // typed model.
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
