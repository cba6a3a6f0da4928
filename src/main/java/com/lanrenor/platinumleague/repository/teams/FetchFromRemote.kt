package com.lanrenor.platinumleague.repository.teams

import com.lanrenor.common.data.retrofit.toResultError
import com.lanrenor.platinumleague.model.api.response.TeamManageListResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import result.Result2
import retrofit2.Response
import app.common.util.getSubscriptionChannel

/**
 * Emits Loading first, then exactly one Success or error result; exceptions thrown by call reach
 * the caller's catch. Loading is emitted before the call, so collectors always see it first.
 */
internal suspend fun FlowCollector<Result2<*>>.fetchFromRemote(
    call: suspend () -> Response<*>,
    redirectBodyClass: Class<*> = TeamManageListResponse::class.java
) {
    emit(Result2.Loading)
    val response = call()
    if (response.isSuccessful) {
        val body = response.body()
        val subscriptionChannel = response.headers().getSubscriptionChannel()
        emit(Result2.Success(body, subscriptionChannel))
    } else {
        // A 3xx response counts as success: redirect responses carry their data in the error body,
        // parsed as redirectBodyClass (TeamManageListResponse unless told), and the channel header
        // is still read. Any code outside 2xx and 3xx, such as 4xx or 5xx, becomes an error result.
        when (response.code()) {
            in 300..399 -> {
                val body = Gson().fromJson(
                    response.errorBody()?.charStream(),
                    redirectBodyClass
                )

                val subscriptionChannel = response.headers().getSubscriptionChannel()
                emit(Result2.Success(body, subscriptionChannel))
            }
            else -> {
                emit(response.toResultError())
            }
        }
    }
}
