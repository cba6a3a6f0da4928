/*
 * Runs the given request and emits Loading first, then exactly one outcome. A successful response
 * becomes Success with its body and a value extracted from its headers. A 3xx code is parsed from
 * the error body with Gson into the same response type and is also reported as Success. Any other
 * code becomes an error result through toResultError.
 */
package com.lanrenor.platinumleague.repository.events

import com.lanrenor.common.data.retrofit.toResultError
import com.lanrenor.platinumleague.model.api.response.CompetitionDetailsForEditResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import network.extractHeaderValue
import results.ApiResult
import retrofit2.Response

internal class CompetitionDetailsForEditFetchRemote(private val function: suspend () -> Response<CompetitionDetailsForEditResponse>) {
    internal suspend operator fun invoke(
        collector: FlowCollector<ApiResult<CompetitionDetailsForEditResponse>>
    ) {
        collector.emit(ApiResult.Loading)
        // If the request throws, the exception leaves invoke after Loading has already been
        // emitted.
        val response = function.invoke()

        if (response.isSuccessful) {
            val body = response.body()
            val headers = response.headers()
            val headerValue = extractHeaderValue(headers)
            val result = ApiResult.Success(body, headerValue)
            collector.emit(result)
        } else if (response.code() in 300..399) {
            // Redirect responses carry their data in the error body
            val errorBody = Gson().fromJson(
                response.errorBody()?.charStream(),
                CompetitionDetailsForEditResponse::class.java
            )
            val headers = response.headers()
            val headerValue = extractHeaderValue(headers)
            val result = ApiResult.Success(errorBody, headerValue)
            collector.emit(result)
        } else {
            val result = response.toResultError()
            collector.emit(result)

        }
    }
}
