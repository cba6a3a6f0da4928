/*
 * Turns one Retrofit call into a cold flow: every collection emits Loading, invokes request anew,
 * and then emits a single result derived from the response.
 */
package com.lanrenor.platinumleague.repository.auth

import app.common.util.getSubscriptionChannel
import com.lanrenor.common.data.retrofit.toResultError
import result.Result2
import com.google.gson.Gson
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class SubscriptionResultFlow(
    private val request: suspend () -> Response<*>
) {
    fun asFlow() = flow<Result2<Any?>> {
        emit(Result2.Loading)

        val response = request()

        if (response.isSuccessful) {
            val data = response.body()

            val channel = response.headers().getSubscriptionChannel()

            emit(Result2.Success(data, channel))
        } else {
            val code = response.code()

            // Codes 300 to 399 become Success: a 301 has its error body parsed as generic JSON
            // with the header channel kept, while a 401 or 503 becomes toResultError.
            if (code in 300..<400) {
                val redirectData =
                    Gson().fromJson(response.errorBody()?.charStream(), Any::class.java)

                val channel = response.headers().getSubscriptionChannel()

                emit(Result2.Success(redirectData, channel))
            } else {
                emit(response.toResultError())
            }
        }
    }
}
