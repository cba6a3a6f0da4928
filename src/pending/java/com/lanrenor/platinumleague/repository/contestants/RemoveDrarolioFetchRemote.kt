/*
 * Performs one Retrofit call and emits Loading followed by one outcome. A success gives the body
 * with the channel header. A 3xx gives the parsed error body. Any other status gives the
 * response's error result.
 */
package com.lanrenor.platinumleague.repository.contestants

import app.common.util.getSubscriptionChannel
import result.Result2 as Result
import com.lanrenor.common.data.retrofit.toResultError
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal class RemoveDrarolioFetchRemote<T>(
    private val function: suspend () -> Response<T>
) {
    suspend fun emitInto(collector: FlowCollector<Result<T>>) {
        // Loading goes out before the call, so it is seen even when the call throws.
        collector.emit(Result.Loading)

        val response = function()

        if (response.isSuccessful) {
            val data = response.body()
            val subId = response.headers().getSubscriptionChannel()
            collector.emit(Result.Success(data, subId))
        } else {
            val code = response.code()
            // Example: 304 takes this branch, while 404 falls through to toResultError.
            if (code in 300..399) {
                // 3xx: the error body is parsed and emitted as a success
                @Suppress("UNCHECKED_CAST")
                val json = Gson().fromJson(response.errorBody()?.charStream(), Any::class.java) as T
                val subId = response.headers().getSubscriptionChannel()
                collector.emit(Result.Success(json, subId))

            } else
                collector.emit(response.toResultError())
        }
    }
}
