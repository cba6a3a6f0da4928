package com.lanrenor.platinumleague.repository.contestants

import app.common.util.getSubscriptionChannel
import result.Result2 as Result
import com.lanrenor.common.data.retrofit.toResultError
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal class RemoveDrarolioSubscriptionFetch<T>(
    private val function: suspend () -> Response<T>
) {
    /**
     * Follows the same sequence as RemoveDrarolioFetchRemote: Loading, then one Success or error.
     * Its subscription channel is not recorded here.
     */
    suspend fun emitInto(collector: FlowCollector<Result<T>>) {
        collector.emit(Result.Loading)

        val response = function()

        if (response.isSuccessful) {
            val data = response.body()
            val subId = response.headers().getSubscriptionChannel()
            collector.emit(Result.Success(data, subId))
        } else {
            val code = response.code()
            // Codes 300..399 count as data parsed from the error body. Other non-2xx codes become
            // an error Result.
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
