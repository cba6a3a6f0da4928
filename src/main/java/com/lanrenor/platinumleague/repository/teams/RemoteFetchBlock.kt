/*
 * Runs one remote call and emits its outcome as results. Loading comes first, then one of three
 * outcomes. A 2xx reply gives a Success with the body and the subscription channel read from the
 * headers. A 3xx reply is parsed from its error body as a team list and also counts as success.
 * Any other reply gives an error result.
 */
package com.lanrenor.platinumleague.repository.teams

import com.lanrenor.common.data.retrofit.toResultError
import com.lanrenor.platinumleague.model.api.response.TeamManageListResponse
import com.google.gson.Gson
import app.common.util.getSubscriptionChannel
import kotlinx.coroutines.flow.FlowCollector
import result.Result2
import retrofit2.Response

internal class RemoteFetchBlock(private val function: suspend () -> Response<*>) {
    suspend fun collectInto(collector: FlowCollector<Result2<*>>) {
        collector.emit(Result2.Loading)
        // Exceptions from the call are not caught here; callers run this inside flow with catch,
        // so they become error results there.
        val remote = function()
        if (remote.isSuccessful) {
            val data = remote.body()
            val tag = remote.headers().getSubscriptionChannel()
            collector.emit(Result2.Success(data, tag))
        } else if (remote.code() in 300..399) {
            // 3xx responses are read from the error body and treated as success
            val data = Gson().fromJson(
                remote.errorBody()?.charStream(),
                TeamManageListResponse::class.java,
            )
            val tag = remote.headers().getSubscriptionChannel()
            collector.emit(Result2.Success(data, tag))
        } else {
            // Codes outside 200..399, such as 404 or 500, go to toResultError.
            collector.emit(remote.toResultError())
        }
    }
}
