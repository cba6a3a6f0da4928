/*
 * Sends a login request, forwards each result to dataCollector and then, if the last result
 * carries a subscription channel, repeats the request whenever that subscription delivers data.
 * The lambda cl holds the shared emit sequence, and both the first run and the repeats wrap it in
 * the same catch on the IO dispatcher.
 */
package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.common.data.retrofit.toResultError
import com.lanrenor.common.mvvm.BaseRepo
import com.lanrenor.platinumleague.model.auth.response.VerifyLoginResponse
import com.google.gson.Gson
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.CrashLogger
import result.Result2 as Result
import retrofit2.Response
import app.common.util.getSubscriptionChannel

internal suspend fun BaseRepo.loginWithPassFetch(
    dataCollector: FlowCollector<Result<VerifyLoginResponse>>,
    remoteFetch: suspend () -> Response<VerifyLoginResponse>
) {
    // Emits Loading and then exactly one outcome; it has no error handling of its own, so every
    // caller must wrap it in catch.
    val cl: suspend FlowCollector<Result<VerifyLoginResponse>>.() -> Unit = {
        //---> SUCCESS SEQUENCER
        emit(Result.Loading)

        val remoteResponse: Response<VerifyLoginResponse> = remoteFetch()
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
                // A 3xx error body is parsed as a normal response and reported as Success, so for
                // example a 302 carrying a login message reaches callers as data.
                val gson = Gson()
                val apiError = gson.fromJson(
                    remoteResponse.errorBody()?.charStream(),
                    VerifyLoginResponse::class.java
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
        //<---------
    }

    //---------> Remote call, then subscription on the returned channel
    var subscribeChannel: String? = null
    // catch sits upstream of flowOn, so errors from remoteFetch or parsing are caught on IO, while
    // exceptions thrown by dataCollector propagate out of this function.
    flow<Result<VerifyLoginResponse>> {
        cl()

    }.catch { error ->
        //---> ERROR SEQUENCER
        CrashLogger.logException(error)
        emit(toErrorResult(error))
        //<---------

    }.flowOn(Dispatchers.IO)
        .collect(object : FlowCollector<Result<VerifyLoginResponse>> {
            // Overwritten on every emission, so after collection it holds the final result's
            // channel; null means no subscription is started.
            override suspend fun emit(value: Result<VerifyLoginResponse>) {
                //---> keep subscription channel
                subscribeChannel = value.getSubscriptionChannel()

                //---> update data layer
                dataCollector.emit(value)
            }
        })
    //<---------

    subscribeChannel?.let { sc ->
        //---------> every subscription trigger repeats the login call
        val tag = "$sc ${Random.nextInt(0, 1000)}"
        // The 0–999 suffix varies the tag per call, so channel "abc" could give "abc 417";
        // debounce(800) collapses a burst of triggers into one repeat, and this collect suspends
        // for as long as the subscription stays open.
        subscribe(
            sc,
            tag
        ).debounce(800).collect { subResult ->

            if (subResult.data() == null) {
                //--> subscription response has no data, skip it
                return@collect
            }

            // Repeats do not update subscribeChannel, so a repeat never opens a further
            // subscription.
            flow<Result<VerifyLoginResponse>> {
                cl()

            }.catch { error ->
                //---> ERROR SEQUENCER
                CrashLogger.logException(error)
                emit(toErrorResult(error))
                //<---------

            }.flowOn(Dispatchers.IO)
                .collect { result ->
                    dataCollector.emit(result)
                }
        }
        //<---------
    }
}
