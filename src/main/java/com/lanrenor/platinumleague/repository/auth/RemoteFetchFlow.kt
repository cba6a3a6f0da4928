/*
 * Runs one remote fetch and emits its outcome to the collector. It emits Loading before the call,
 * then either a Success with the body and the subscription channel read from the response headers,
 * or the response converted to an error result.
 */
package com.lanrenor.platinumleague.repository.auth

import com.google.gson.Gson
import com.lanrenor.platinumleague.model.api.response.MyProfileResponse
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import app.common.util.getSubscriptionChannel
import result.Result2 as Result
import com.lanrenor.common.data.retrofit.toResultError

class RemoteFetchFlow(
    private val fetch: suspend () -> Response<Any?>
) {
    suspend fun run(
        collector: FlowCollector<Result<*>>
    ) {
        collector.emit(Result.Loading)
        val responses = fetch()
        when {
            responses.isSuccessful -> {
                val data = responses.body()
                val subChannel = responses.headers().getSubscriptionChannel()
                collector.emit(Result.Success(data, subChannel))
            }
            // A 3xx code such as 304 fails isSuccessful but is not treated as an error here. Its
            // error body is parsed as a MyProfileResponse and emitted as a Success together with
            // the header channel.
            responses.code() in 300..399 -> {
                val gson = Gson()
                val data = gson.fromJson(responses.errorBody()?.charStream(), MyProfileResponse::class.java)
                val subChannel = responses.headers().getSubscriptionChannel()
                collector.emit(Result.Success(data, subChannel))
            }
            else -> {
                collector.emit(responses.toResultError())
            }
        }
    }
}
