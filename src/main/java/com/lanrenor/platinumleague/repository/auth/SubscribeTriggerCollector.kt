/*
 * Turns each subscription push that carries data into a new run of the wrapped call, and sends the
 * mapped Result values to downstream. Each emit suspends until the inner flow completes, so one
 * push's Loading and final result reach downstream before the next push is handled. flowOn moves
 * only the call and the mapping onto Dispatchers.IO. downstream.emit runs in the caller's context.
 */
package com.lanrenor.platinumleague.repository.auth

import app.common.util.getSubscriptionChannel
import logging.CrashLogger
import com.lanrenor.common.data.retrofit.toResultError
import com.lanrenor.common.mvvm.BaseRepo
import com.lanrenor.platinumleague.model.auth.response.StartLoginResponse
import com.google.gson.Gson
import com.apollographql.apollo.api.Response as SubscriptionResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response
import result.Result2 as Result

/**
 * FlowCollector that, on a subscription push, triggers a new Retrofit call
 * and forwards the result to the downstream collector.
 *
 * For each SubscriptionResponse push that carries data:
 *   1. Emit Result.Loading to the downstream
 *   2. Execute the [function]
 *   3. 3xx → Result.Success parsed as StartLoginResponse
 *   4. 2xx → Result.Success with the response body
 *   5. non-2xx → toResultError(response)
 *   6. Throwable → CrashLogger + toErrorResult
 */
class SubscribeTriggerCollector(
    private val logTag: String,
    private val subscriptionName: String,
    private val repo: BaseRepo,
    private val function: suspend () -> Response<*>,
    private val downstream: FlowCollector<Result<Any?>>
) : FlowCollector<SubscriptionResponse<*>> {
    override suspend fun emit(value: SubscriptionResponse<*>) {
        val data = value.data()
        // Pushes with null data are dropped without running function, so downstream receives
        // nothing for them.
        if (data == null) return

        flow {
            emit(Result.Loading)

            val response = function.invoke()

            // isSuccessful holds only for codes 200..299, so 3xx responses fall to the else
            // branch.
            if (response.isSuccessful) {
                val data = response.body()
                val subscriptionChannel = response.headers().getSubscriptionChannel()
                emit(Result.Success(data, subscriptionChannel))
            } else {
                when (response.code()) {
                    in 300..399 -> {
                        // A 3xx body is read from errorBody and still reported as Success, with
                        // the channel taken from the headers as in the 2xx branch.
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
            .catch { t: Throwable ->
                CrashLogger.logException(t)
                // catch handles exceptions thrown upstream of it, such as from function or Gson
                // parsing. It does not handle exceptions from downstream.emit inside collect.
                emit(repo.toErrorResult(t))
            }
            .flowOn(Dispatchers.IO)
            .collect { result ->
                downstream.emit(result)
            }
    }
}
