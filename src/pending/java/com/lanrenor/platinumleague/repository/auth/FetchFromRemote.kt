package com.lanrenor.platinumleague.repository.auth

import app.common.util.getSubscriptionChannel
import com.lanrenor.common.data.retrofit.toResultError
import com.lanrenor.platinumleague.model.auth.response.StartLoginResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import result.Result2 as Result

/**
 * Emits Result.Loading, executes the Retrofit call, maps the Response to
 * Result.Success (passing the subscription channel), and handles 3xx responses.
 *
 *   3xx response   → Result.Success with a StartLoginResponse parsed
 *                    from the errorBody
 *   2xx response   → Result.Success with the parsed body
 *   non-2xx other  → toResultError(response)
 *   Throwable      → caught by [FetchErrorHandler]
 */
class FetchFromRemote(
    private val call: suspend () -> Response<*>
) : suspend FlowCollector<Result<Any?>>.() -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result<Any?>>): Unit = with(collector) {
        // Loading goes out before the call, so the collector sees it even when the call throws.
        emit(Result.Loading)

        val response = call.invoke()

        if (response.isSuccessful) {
            // A successful response with no body still becomes Success, carrying null data.
            val data = response.body()
            val subscriptionChannel = response.headers().getSubscriptionChannel()
            emit(Result.Success(data, subscriptionChannel))
        } else {
            // isSuccessful covers only 200-299, so redirect codes reach here and are read from the
            // error body as a login response.
            when (response.code()) {
                in 300..399 -> {
                    val data =
                        Gson().fromJson(
                            response.errorBody()?.charStream(),
                            StartLoginResponse::class.java
                        )
                    val subscriptionChannel = response.headers().getSubscriptionChannel()
                    emit(Result.Success(data, subscriptionChannel))
                }

                else -> {
                    emit(response.toResultError())
                }
            }
        }
    }
}
