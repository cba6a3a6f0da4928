/*
 * Turns a Retrofit call for the team candidate list into Result2 values on a flow collector:
 * Loading first, then one Success or error result. Redirect codes are treated as success.
 * handleFetchError is the thrown-exception path: it records the throwable and emits the
 * repository's error mapping.
 */
package com.lanrenor.platinumleague.repository.teams

import app.common.util.getSubscriptionChannel
import logging.CrashLogger
import result.Result2
import com.lanrenor.common.data.retrofit.toResultError
import com.lanrenor.common.mvvm.BaseRepo
import com.lanrenor.platinumleague.model.api.response.TeamCandidateListResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal suspend fun FlowCollector<Result2<*>>.emitRemoteResult(
    function: suspend () -> Response<TeamCandidateListResponse>,
) {
    // Loading goes out before the request, so collectors see it even if the call then throws.
    emit(Result2.Loading)

    val response = function()

    // Covers 2xx codes; the subscription channel comes from the response headers.
    if (response.isSuccessful) {
        emit(
            Result2.Success(
                data = response.body(),
                channel = response.headers().getSubscriptionChannel()
            )
        )
        return
    }

    val code = response.code()

    // 3xx responses carry the payload in the error body
    if (code in 300..399) {
        // The error body is parsed into the same response type, and the channel is read from the
        // headers as on the 2xx path.
        val responseObj = Gson().fromJson(
            response.errorBody()?.charStream(),
            TeamCandidateListResponse::class.java
        )
        emit(
            Result2.Success(
                data = responseObj,
                channel = response.headers().getSubscriptionChannel()
            )
        )
        return
    }

    // Any code outside 2xx and 3xx, such as 404, ends here.
    emit(response.toResultError())
}

internal suspend fun FlowCollector<Result2<*>>.handleFetchError(
    repo: BaseRepo,
    error: Throwable,
) {
    // Recorded before emitting, so the crash log is written even if the emit fails.
    CrashLogger.record(error)
    emit(repo.toErrorResult(error))
}
