/*
 * Emits Loading, calls the request block, then emits one result chosen by the status code.
 */
package com.lanrenor.platinumleague.repository.contestants

import com.lanrenor.common.data.retrofit.toResultError
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import app.common.util.getSubscriptionChannel
import result.Result2

internal suspend fun FlowCollector<Result2<*>>.startListFetch(block: suspend () -> Response<Any?>) {
    emit(Result2.Loading)
    val response = block()

    // For a 2xx code, the body becomes the Success data, with the subscription channel read from
    // the response headers.
    if (response.isSuccessful) {
        val data = response.body()
        emit(
            Result2.Success(
                data,
                response.headers().getSubscriptionChannel()
            )
        )
    } else {
        // For a 3xx code such as 304, the error body is parsed as generic JSON and still emitted
        // as Success.
        if (response.code() in 300..399) {
            val data: Any? = Gson().fromJson(
                response.errorBody()?.charStream(),
                Any::class.java
            )
            emit(
                Result2.Success(
                    data,
                    response.headers().getSubscriptionChannel()
                )
            )
        } else {
            // Any other code, such as 404 or 500, becomes an error result.
            emit(response.toResultError())
        }
    }
}
