package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.common.data.retrofit.toResultError
import com.lanrenor.common.mvvm.BaseRepo
import com.google.gson.Gson
import kotlin.random.Random
import kotlinx.coroutines.flow.W
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.h
import lz.i0_2
import oz.b_2
import oz.c_2
import logging.CrashLogger
import result.Result2
import retrofit2.Response
import app.common.util.getSubscriptionChannel

class ResendOtpFetchData(
    private val repo: BaseRepo,
    private val call: suspend () -> Response<Any?>
) {
    /**
     * Forwards every result of one initial fetch, then subscribes if a Success reported a channel,
     * refetching on channel events.
     */
    suspend fun run(collector: c_2<Result2<Any?>>) {
        var subscriptionChannel: String? = null
        fetchFromRemote().b(object :
            c_2<Result2<Any?>> {
            override suspend fun a(value: Result2<Any?>) {
                collector.a(value)
                if (value is Result2.Success) {
                    // A later Success overwrites an earlier one, so the last channel seen wins.
                    subscriptionChannel = value.subscriptionChannel
                }
            }
        })
        // Subscription starts only after the first fetch completes; with no channel, run returns
        // after one fetch.
        subscriptionChannel?.let { channel ->
            val index = Random.nextInt(0, 1000)
            // Gives a tag like "chan 417". The index is in 0..999, so tags can repeat.
            val requestTag = "$channel $index"

            // Every subscription event that carries data triggers a new remote fetch.
            repo.subscribeToChannel(channel, requestTag).W(800L).b(object : c_2<j4.c_2<*>> {
                override suspend fun a(value: j4.c_2<*>) {
                    StringBuilder().append("AppSyncLogger ").append(channel)
                    StringBuilder().append("Subscription trigger [").append(requestTag).append("]")
                    // Events without data cause no fetch.
                    if (value.b() == null) {
                        return
                    }
                    fetchFromRemote().b(object : c_2<Result2<Any?>> {
                        override suspend fun a(value: Result2<Any?>) {
                            StringBuilder().append("AppSyncLogger ").append(channel)
                            StringBuilder().append("Subscription result [").append(requestTag).append("]: ")
                                .append(value.javaClass.name)
                            collector.a(value)
                        }
                    })
                }
            })
        }
    }

    private fun fetchFromRemote(): b_2<Result2<Any?>> =
        flow<Result2<Any?>> {
            // Loading always comes before any Success or error.
            a(Result2.Loading)
            val response = call()
            if (response.isSuccessful) {
                val body = response.body()
                a(Result2.Success(body, getSubscriptionChannel(response.headers())))
            } else if (response.code() in 300 until 400) {
                // Redirect responses still carry a usable body in the error stream.
                val body = Gson().fromJson(response.errorBody()?.charStream(), Any::class.java)
                a(Result2.Success(body, getSubscriptionChannel(response.headers())))
            } else {
                a(response.toResultError())
            }
        }.h { throwable ->
            CrashLogger.log(throwable)
            // Exceptions from the call or parsing end the flow with an error result instead of
            // propagating.
            a(repo.errorFromThrowable(throwable))
        }.flowOn(i0_2.b())
}
