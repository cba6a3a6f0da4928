/*
 * Emits Loading, invokes the Retrofit call, then emits one result chosen by status code. A
 * successful response yields its body, 300–399 yields the error body parsed as a Boolean, and
 * anything else yields an error result.
 */
package com.lanrenor.platinumleague.repository.contestant

import com.lanrenor.common.data.retrofit.toResultError
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import app.common.util.getSubscriptionChannel
import result.Result2
import retrofit2.Response

suspend fun FlowCollector<Result2<Any?>>.emitRemoteResultAgain(apiCall: suspend () -> Response<Any>) {
    emit(Result2.Loading)

    // The call runs only after Loading has been emitted.
    val response = apiCall.invoke()

    if (response.isSuccessful) {
        emit(
            Result2.Success(
                response.body(),
                response.headers().getSubscriptionChannel()
            )
        )
    } else if (response.code() in 300..399) {
        // Both Success branches attach the subscription channel read from the response headers.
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
        emit(response.toResultError())
    }
}
