/*
 * Runs one Retrofit call, emitting Loading first and then a single outcome: a success for 2xx, a
 * success parsed from the error body for 3xx, and an error result otherwise.
 */
package com.lanrenor.platinumleague.repository.events

import com.lanrenor.common.data.retrofit.toResultError
import com.lanrenor.platinumleague.model.api.response.TournamentManageResponse
import com.google.gson.Gson
import app.common.util.getSubscriptionChannel
import kotlinx.coroutines.flow.FlowCollector
import result.Result2 as Result
import retrofit2.Response

@PublishedApi
internal suspend fun FlowCollector<Result<Any?>>.fetchRemote(fetch: suspend () -> Response<Any?>) {
    emit(Result.Loading)
    // Exceptions from fetch are not caught here; the callers' catch turns them into error results.
    val resp = fetch()
    if (resp.isSuccessful)
    {
        val body = resp.body()
        val sub = getSubscriptionChannel(resp.headers())
        emit(Result.Success(body, sub))
    }
    else if (resp.code() in 300 until 400) {
        // 3xx responses are read from the error body and passed on as success
        val body = Gson().fromJson(resp.errorBody()?.charStream(), TournamentManageResponse::class.java)
        val sub = getSubscriptionChannel(resp.headers())
        emit(Result.Success(body, sub))
    } else {
        // Codes outside 200–399, such as 404 or 500, end here.
        emit(resp.toResultError())
    }
}
