/*
 * Runs one AddContestant request through the supplied function and reports it to the given
 * collector as Loading followed by a single result. Exceptions from the function are not caught
 * here; the flows in AddContestantFetchData and SubscriptionTriggerHandler wrap run with catch.
 */
package com.lanrenor.platinumleague.repository.contestant

import app.common.util.getSubscriptionChannel
import com.lanrenor.common.data.retrofit.toResultError
import com.lanrenor.platinumleague.model.api.response.AddContestantResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import result.Result2
import retrofit2.Response

// Emits loading, then the remote AddContestant response as a result.
internal class FetchAddContestantRemote(
    private val function: suspend () -> Response<AddContestantResponse>
) {
    suspend fun run(collector: FlowCollector<Result2<Any?>>) {
        collector.emit(Result2.Loading)
        val response = function()
        if (response.isSuccessful) {
            collector.emit(Result2.Success(response.body(), response.headers().getSubscriptionChannel()))
        } else if (response.code() in 300..399) {
            // Retrofit treats codes 300 to 399 as unsuccessful, so this body is read from
            // errorBody and parsed by Gson, then emitted as a success.
            val body = Gson().fromJson(response.errorBody()?.charStream(), AddContestantResponse::class.java)
            collector.emit(Result2.Success(body, response.headers().getSubscriptionChannel()))
        } else {
            collector.emit(response.toResultError())
        }
    }
}
