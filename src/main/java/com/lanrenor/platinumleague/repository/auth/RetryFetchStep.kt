/*
 * Repeats RemoteFetchStep's sequence of Loading, the call, then Success or an error result.
 * SubscriptionTrigger runs it for each re-fetch after a subscription event.
 */
package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.common.data.retrofit.toResultError
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import app.common.util.getSubscriptionChannel
import result.Result2 as Result
import retrofit2.Response

/** Emits Loading, calls the API, then emits Success or Error. */
class RetryFetchStep(private val function: suspend () -> Response<*>) {
    suspend fun run(collector: FlowCollector<Result<*>>) {
        collector.emit(Result.Loading)
        val remoteData = function()
        if (remoteData.isSuccessful) {
            val innerData = remoteData.body()
            // The channel header is read again on every re-fetch, so each Success carries the
            // channel from the latest response.
            val innerIdentifier = remoteData.headers().getSubscriptionChannel()
            collector.emit(Result.Success(innerData, innerIdentifier))
        } else {
            // Codes 300 to 399 are treated like success, with the error body parsed as untyped
            // JSON, so a 302 reply yields Success rather than an error.
            if (remoteData.code() in 300..399) {
                val innerData =
                    Gson().fromJson(remoteData.errorBody()?.charStream(), Any::class.java)
                val innerIdentifier = remoteData.headers().getSubscriptionChannel()
                collector.emit(Result.Success(innerData, innerIdentifier))
            } else {
                collector.emit(remoteData.toResultError())
            }
        }
    }
}
