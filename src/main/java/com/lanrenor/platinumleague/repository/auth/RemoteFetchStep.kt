/*
 * Runs one API call and turns its Response into Result values on the given collector: Loading
 * first, then exactly one Success or error result. Exceptions from function() are not caught here;
 * FetchDataFlow's catch hands them to ErrorLogStep.
 */
package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.common.data.retrofit.toResultError
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import app.common.util.getSubscriptionChannel
import result.Result2 as Result
import retrofit2.Response

/** Emits Loading, calls the API, then emits Success or Error. */
class RemoteFetchStep(private val function: suspend () -> Response<*>) {
    suspend fun run(collector: FlowCollector<Result<*>>) {
        collector.emit(Result.Loading)
        val remoteData = function()
        if (remoteData.isSuccessful) {
            val data = remoteData.body()
            val identifier = remoteData.headers().getSubscriptionChannel()
            collector.emit(Result.Success(data, identifier))
        } else {
            // A 3xx status also counts as success: the error body is parsed by Gson into an
            // untyped value and sent with the channel header, so a 304 still reaches collectors as
            // Success.
            if (remoteData.code() in 300..399) {
                val data = Gson().fromJson(remoteData.errorBody()?.charStream(), Any::class.java)
                val identifier = remoteData.headers().getSubscriptionChannel()
                collector.emit(Result.Success(data, identifier))
            } else {
                collector.emit(remoteData.toResultError())
            }
        }
    }
}
