/*
 * Runs a Retrofit request as a flow of Loading, then a Success or error result, and forwards each
 * result to a collector. If a successful result names a subscription channel, the code subscribes
 * to that channel on the repo. After debouncing, it runs the same request again for each
 * subscription event that carries data and forwards those results to the same collector. The
 * collector therefore keeps receiving results until the subscription flow completes.
 */
package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.common.data.retrofit.toResultError
import com.lanrenor.common.mvvm.BaseRepo
import com.google.gson.Gson
import kotlin.random.Random
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.CrashLogger
import kotlinx.coroutines.Dispatchers
import result.Result2
import retrofit2.Response
import app.common.util.getSubscriptionChannel

class ResendOtpFetchData(
    private val repo: BaseRepo,
    private val call: suspend () -> Response<Any?>
) {
    suspend fun run(collector: FlowCollector<Result2<Any?>>) {
        // Holds the channel from the Success of the first fetch. If no Success arrives, it stays
        // null and no subscription is made.
        var subscriptionChannel: String? = null
        fetchFromRemote().collect(object :
            FlowCollector<Result2<Any?>> {
            override suspend fun emit(value: Result2<Any?>) {
                collector.emit(value)
                if (value is Result2.Success) {
                    subscriptionChannel = value.subscriptionChannel
                }
            }
        })
        subscriptionChannel?.let { channel ->
            val index = Random.nextInt(0, 1000)
            // A random index from 0 to 999 is appended to the tag, so channel "otp" with index 42
            // gives "otp 42".
            val requestTag = "$channel $index"

            // Every subscription event that carries data triggers a new remote fetch.
            repo.subscribe(channel, requestTag).debounce(800L).collect(object : FlowCollector<com.apollographql.apollo.api.Response<*>> {
                override suspend fun emit(value: com.apollographql.apollo.api.Response<*>) {
                    StringBuilder().append("AppSyncLogger ").append(channel)
                    StringBuilder().append("Subscription trigger [").append(requestTag).append("]")
                    if (value.data() == null) {
                        return
                    }
                    fetchFromRemote().collect(object : FlowCollector<Result2<Any?>> {
                        override suspend fun emit(value: Result2<Any?>) {
                            StringBuilder().append("AppSyncLogger ").append(channel)
                            StringBuilder().append("Subscription result [").append(requestTag).append("]: ")
                                .append(value.javaClass.name)
                            collector.emit(value)
                        }
                    })
                }
            })
        }
    }

    /**
     * The flow is cold, so each collect issues the call again. flowOn runs the call and the body
     * parsing on the IO dispatcher.
     */
    private fun fetchFromRemote(): Flow<Result2<Any?>> =
        flow<Result2<Any?>> {
            // Loading is emitted before the call, so the collector sees it even when the call
            // throws.
            emit(Result2.Loading)
            val response = call()
            if (response.isSuccessful) {
                val body = response.body()
                emit(Result2.Success(body, getSubscriptionChannel(response.headers())))
            } else if (response.code() in 300 until 400) {
                // Redirect responses still carry a usable body in the error stream.
                val body = Gson().fromJson(response.errorBody()?.charStream(), Any::class.java)
                emit(Result2.Success(body, getSubscriptionChannel(response.headers())))
            } else {
                // Status codes that are neither successful nor in the 3xx range, such as 404 or
                // 500, become an error result.
                emit(response.toResultError())
            }
        }.catch { throwable ->
            CrashLogger.log(throwable)
            // Exceptions from the call or from Gson parsing are logged and emitted as an error
            // result, so the flow does not end with an exception.
            emit(repo.errorFromThrowable(throwable))
        }.flowOn(Dispatchers.IO)
}
