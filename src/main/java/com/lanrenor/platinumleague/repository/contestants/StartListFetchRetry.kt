/*
 * Follows startListFetch step for step: Loading first, then one result per response. quaneBexFetch
 * calls it after subscription updates.
 */
package com.lanrenor.platinumleague.repository.contestants

import com.lanrenor.common.data.retrofit.toResultError
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import app.common.util.getSubscriptionChannel
import result.Result2

internal suspend fun FlowCollector<Result2<*>>.retryStartListFetch(block: suspend () -> Response<Any?>) {
    emit(Result2.Loading)
    val response = block()

    // A 2xx code emits Success with the body and the subscription channel from the headers.
    if (response.isSuccessful) {
        val data = response.body()
        emit(
            Result2.Success(
                data,
                response.headers().getSubscriptionChannel()
            )
        )
    } else {
        // A 3xx code such as 302 parses the error body with Gson and also emits it as Success.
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
            // Codes outside 200..399 become an error result.
            emit(response.toResultError())
        }
    }
}
