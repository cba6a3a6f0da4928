/*
 * Performs the refetch that follows a subscription trigger, with the same handling as the first
 * fetch. It emits Loading, calls fetch, then emits a Success with the body and header channel, or
 * the response converted to an error result.
 */
package com.lanrenor.platinumleague.repository.auth

import com.google.gson.Gson
import com.lanrenor.platinumleague.model.api.response.MyProfileResponse
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import app.common.util.getSubscriptionChannel
import result.Result2 as Result
import com.lanrenor.common.data.retrofit.toResultError

class SubscriptionRemoteFetchFlow(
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
            // Codes 300 to 399 fall outside isSuccessful, so without this branch such a reply
            // would become an error. Instead its error body is read as a MyProfileResponse and
            // emitted as a Success.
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
