/*
 * Runs a Retrofit call inside a flow and reports it as Result2 values: Loading first, then one
 * outcome. Successful responses and 300–399 responses both become Success with the subscription
 * channel from the headers.
 */
package com.lanrenor.platinumleague.repository.contestant

import com.lanrenor.common.data.retrofit.toResultError
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import app.common.util.getSubscriptionChannel
import result.Result2
import retrofit2.Response

suspend fun FlowCollector<Result2<Any?>>.emitRemoteResult(apiCall: suspend () -> Response<Any>) {
    emit(Result2.Loading)

    // Exceptions thrown by the call are not caught here.
    val response = apiCall.invoke()

    if (response.isSuccessful) {
        emit(
            Result2.Success(
                response.body(),
                response.headers().getSubscriptionChannel()
            )
        )
    } else if (response.code() in 300..399) {
        // For example, a 302 lands here and its error body is read as a JSON Boolean.
        emit(
            Result2.Success(
                Gson().fromJson<Boolean>(
                    response.errorBody()?.charStream(),
                    Boolean::class.java
                ),
                response.headers().getSubscriptionChannel()
            )
        )
    } else {
        // Every other code, such as 404, becomes an error result.
        emit(response.toResultError())

    }
}
