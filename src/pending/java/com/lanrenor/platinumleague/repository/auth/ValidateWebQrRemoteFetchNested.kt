/*
 * Emits Loading, runs the web QR request, and turns the response into one Result2. A 2xx response
 * becomes Success with the body and the header subscription channel. A 3xx response becomes
 * Success with its Gson-parsed error body. Every other status emits the converted error result.
 */
package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.common.data.retrofit.toResultError
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import app.common.util.getSubscriptionChannel
import result.Result2
import retrofit2.Response

private class ValidateWebQrRemoteFetchNested(
    private val function: suspend () -> Response<*>,
    ) {
    suspend fun run(collector: FlowCollector<Result2<Any?>>) {
            collector.emit(Result2.Loading)
            // If function throws, the exception leaves run uncaught, after Loading has been sent.
            val response = function()
            if (response.isSuccessful) {
                val successBody = response.body()
                val channelName = getSubscriptionChannel(response.headers())
                collector.emit(Result2.Success(successBody, channelName))
            } else {
                // Redirect responses carry their payload in the error body.
                if (response.code() in 300..399) {
                    // Because the target type is Any, Gson builds a generic value such as a map or
                    // a list, not a typed model.
                    val responseString = Gson().fromJson(response.errorBody()?.charStream(), Any::class.java)
                    collector.emit(
                        Result2.Success(
                            responseString,
                            subscriptionChannel = getSubscriptionChannel(response.headers())
                        )
                    )
                    // Returning here ensures a 3xx response emits only the success and never the
                    // error result.
                    return
                }

                collector.emit(response.toResultError())
            }
        }
    }
