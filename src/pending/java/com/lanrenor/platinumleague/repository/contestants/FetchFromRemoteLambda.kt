/*
 * Makes one call to the contestant-slot endpoint and emits Loading, then a single outcome: Success
 * with the body and the subscription channel taken from the headers, or an error result.
 */
package com.lanrenor.platinumleague.repository.contestants

import com.lanrenor.common.data.retrofit.toResultError
import com.lanrenor.platinumleague.model.api.response.ContestantSlotListResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import result.Result2
import retrofit2.Response
import app.common.util.getSubscriptionChannel

internal class FetchFromRemoteLambda(
    private val call: suspend () -> Response<ContestantSlotListResponse>,
) {
    suspend fun run(collector: FlowCollector<Result2<ContestantSlotListResponse>>) {
        collector.emit(Result2.Loading)
        // Exceptions from call() are not caught here; the caller's catch operator turns them into
        // error results.
        val response = call()
        if (response.isSuccessful) {
            val body = response.body()
            collector.emit(Result2.Success(body, getSubscriptionChannel(response.headers())))
        } else {
            // Integer division picks out the 3xx class: 304 / 100 is 3, so its error body is
            // parsed as a payload, while 404 / 100 is 4 and takes the error branch.
            val redirectCode = response.code() / 100 == 3
            if (redirectCode) {
                // 3xx responses carry the payload in the error body.
                val remoteResponse = Gson().fromJson(
                    response.errorBody()?.charStream(),
                    ContestantSlotListResponse::class.java
                )
                collector.emit(Result2.Success(remoteResponse, getSubscriptionChannel(response.headers())))
            } else {
                collector.emit(response.toResultError())
            }
        }
    }
}
