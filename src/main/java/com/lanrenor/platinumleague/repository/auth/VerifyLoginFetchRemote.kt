/*
 * Emits Loading, awaits the supplied request, then emits one outcome: Success with the body for
 * 2xx, Success with a Gson-parsed VerifyLoginResponse for 3xx, otherwise the response's error
 * result.
 */
package com.lanrenor.platinumleague.repository.auth

import app.common.util.getSubscriptionChannel
import result.Result2 as Result
import com.lanrenor.common.data.retrofit.toResultError
import com.lanrenor.platinumleague.model.auth.response.VerifyLoginResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal suspend fun FlowCollector<Result<*>>.fetchLoginRemote(fetchData: suspend () -> Response<*>) {
    emit(Result.Loading)
    val response = fetchData.invoke()
    if (response.isSuccessful) {
        val data = response.body()
        val subscriptionChannel = response.headers().getSubscriptionChannel()
        emit(Result.Success(data, subscriptionChannel))
    } else if (response.code() in 300..399) {
        // Retrofit puts non-2xx content in errorBody, so a 3xx login reply has to be parsed from
        // it here.
        val data = Gson().fromJson(response.errorBody()?.charStream(), VerifyLoginResponse::class.java)
        val subscriptionChannel = response.headers().getSubscriptionChannel()
        emit(Result.Success(data, subscriptionChannel))
    } else emit(response.toResultError())
}
