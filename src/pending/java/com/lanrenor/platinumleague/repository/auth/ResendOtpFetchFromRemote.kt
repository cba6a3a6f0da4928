/*
 * Emits Loading to this collector, then one outcome of the resend request: Success with the body
 * and channel header for a 2xx, Success with the parsed error body for a 3xx, or an error result
 * otherwise. Exceptions from remoteFetch or parsing are not caught here.
 */
package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.common.data.retrofit.toResultError
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import result.Result2 as Result
import retrofit2.Response
import app.common.util.getSubscriptionChannel

internal suspend fun FlowCollector<Result<Any?>>.resendOtpFetchFromRemote(
    remoteFetch: suspend () -> Response<Any>
) {
    emit(Result.Loading)

    val remoteResponse: Response<Any> = remoteFetch()
    if (remoteResponse.isSuccessful) {
        emit(
            Result.Success(
                data = remoteResponse.body(),
                subscriptionChannel = remoteResponse.headers().getSubscriptionChannel()
            )
        )
    } else {
        //---> Catches regular api error messages (3xx responses)
        if (remoteResponse.code() in 300..399) {
            val gson = Gson()
            // With Any as the target, Gson builds a generic value, such as a map for a JSON
            // object.
            val apiError = gson.fromJson(
                remoteResponse.errorBody()?.charStream(),
                Any::class.java
            )
            emit(
                Result.Success(
                    data = apiError,
                    subscriptionChannel = remoteResponse.headers().getSubscriptionChannel()
                )
            )
        } else {
            //---> Catches regular api errors
            val errorResponse = toResultError(remoteResponse)
            emit(errorResponse)
        }
    }
}
