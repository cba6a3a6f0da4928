/*
 * Runs one contestant options request through the supplied function and reports it as Loading
 * followed by a single result. A successful body is passed on untyped, since the function returns
 * Response<Any?>.
 */
package com.lanrenor.platinumleague.repository.contestant

import app.common.util.getSubscriptionChannel
import com.lanrenor.common.data.retrofit.toResultError
import com.lanrenor.platinumleague.model.api.response.AddingContestantToEventOptionsResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import result.Result2
import retrofit2.Response

// Emits loading, then the remote contestant options response as a result.
internal class FetchContestantOptionsRemote(
    private val function: suspend () -> Response<Any?>
) {
    suspend fun run(collector: FlowCollector<Result2<Any?>>) {
        collector.emit(Result2.Loading)
        val response = function()
        if (response.isSuccessful) {
            collector.emit(Result2.Success(response.body(), response.headers().getSubscriptionChannel()))
        } else if (response.code() in 300..399) {
            // Retrofit treats codes 300 to 399 as unsuccessful, so the body comes from errorBody
            // and Gson parses it as AddingContestantToEventOptionsResponse.
            val body = Gson().fromJson(response.errorBody()?.charStream(), AddingContestantToEventOptionsResponse::class.java)
            collector.emit(Result2.Success(body, response.headers().getSubscriptionChannel()))
        } else {
            collector.emit(response.toResultError())
        }
    }
}
