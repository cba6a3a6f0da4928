/*
 * Turns one call's Response into Loading followed by a Success or an error result, emitted on the
 * receiving collector.
 */
package com.lanrenor.platinumleague.repository.contestants

import com.lanrenor.common.data.retrofit.toResultError
import com.lanrenor.platinumleague.model.api.response.MoveContestantResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import result.Result2
import retrofit2.Response
import app.common.util.getSubscriptionChannel

@Suppress("BlockingMethodInNonBlockingContext")
internal suspend fun FlowCollector<Result2<*>>.emitRemoteResult(
    call: suspend () -> Response<MoveContestantResponse>
) {
    emit(Result2.Loading)

    val response = call()
    if (response.isSuccessful) {
        emit(Result2.Success(response.body(), response.headers().getSubscriptionChannel()))
        return
    }

    // A 3xx response is parsed from its error body with Gson and still emitted as Success, with
    // the headers' subscription channel.
    if (response.code() in 300 until 400) {
        val data = Gson().fromJson(response.errorBody()?.charStream(), MoveContestantResponse::class.java)
        emit(Result2.Success(data, response.headers().getSubscriptionChannel()))
        return
    }

    emit(response.toResultError())
}
