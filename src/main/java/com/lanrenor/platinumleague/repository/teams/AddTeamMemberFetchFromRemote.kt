/*
 * Runs one HTTP request inside a flow, emitting Loading and then one Success or error result built
 * from the response.
 */
package com.lanrenor.platinumleague.repository.teams

import com.lanrenor.common.data.retrofit.toResultError
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import result.Result2 as Result
import retrofit2.Response
import app.common.util.getSubscriptionChannel

internal suspend fun FlowCollector<Result<Any?>>.fetchFromRemote(request: suspend () -> Response<*>) {

    emit(Result.Loading)

    val response = request()

    if (response.isSuccessful) {

        emit(Result.Success(response.body(), response.headers().getSubscriptionChannel()))

    } else if (!response.isSuccessful && response.code() in 300..399) {

        // A 3xx response counts as success: Gson parses its error body into generic JSON values,
        // which are passed on as data.
        val jsonElement = Gson().fromJson(response.errorBody()?.charStream(), Any::class.java)

        emit(Result.Success(jsonElement, response.headers().getSubscriptionChannel()))

    } else {

        emit(response.toResultError())
    }
}
