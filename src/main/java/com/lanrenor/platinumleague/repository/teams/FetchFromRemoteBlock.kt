/*
 * Runs one HTTP request and turns its response into results. It emits Loading first, then a
 * success for 2xx and 3xx replies or an error for any other code. Both success paths attach the
 * subscription channel read from the response headers.
 */
package com.lanrenor.platinumleague.repository.teams

import com.lanrenor.common.data.retrofit.toResultError
import com.lanrenor.platinumleague.model.api.response.CreateTeamResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import result.Result2
import retrofit2.Response
import app.common.util.getSubscriptionChannel

class FetchFromRemoteBlock(
    private val request: suspend () -> Response<Any?>
) {
    suspend operator fun invoke(collector: FlowCollector<Result2<*>>) {
        collector.emit(Result2.Loading)
        val response = request()
        // isSuccessful is true only for 2xx codes, so every 3xx reply falls through to the else
        // branch.
        if (response.isSuccessful) {
            val body = response.body()
            val channel = response.headers().getSubscriptionChannel()
            collector.emit(Result2.Success(body, channel))
        } else {
            // 3xx responses carry the team in the error body
            val extraRequest = response.code() in 300..399
            if (extraRequest) {
                // For a 3xx reply such as 302, body() is null, so the error body is parsed as a
                // CreateTeamResponse instead.
                val body = Gson().fromJson(
                    response.errorBody()?.charStream(),
                    CreateTeamResponse::class.java
                )
                val channel = response.headers().getSubscriptionChannel()
                collector.emit(Result2.Success(body, channel))
            } else {
                // Any other code, for example 404 or 500, becomes an error result built from the
                // response.
                collector.emit(response.toResultError())
            }
        }
    }
}
