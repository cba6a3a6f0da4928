/*
 * Turns one Retrofit call into a sequence of results: Loading first, then one of three outcomes. A
 * 2xx status gives a success holding the body, a 3xx status gives a success parsed from the error
 * body, and any other status gives an error result.
 */
package com.lanrenor.platinumleague.repository.teams

import result.Result2
import network.getSubscriptionChannel
import com.lanrenor.common.data.retrofit.toResultError
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal suspend fun FlowCollector<Result2<*>>.fetchFromRemote(call: suspend () -> Response<*>) {
    emit(Result2.Loading)
    val response = call.invoke()
    if (response.isSuccessful) {
        // The subscription channel taken from the response headers is carried inside the success
        // together with the body.
        emit(Result2.Success(response.body(), response.headers().getSubscriptionChannel()))
    } else if (response.code() in 300..399) {
        // Redirect responses carry their data in the error body; treat them as a success
        emit(
            Result2.Success(
                Gson().fromJson(response.errorBody()?.charStream(), Object::class.java),
                response.headers().getSubscriptionChannel()
            )
        )
    } else {
        emit(response.toResultError())
    }
}
