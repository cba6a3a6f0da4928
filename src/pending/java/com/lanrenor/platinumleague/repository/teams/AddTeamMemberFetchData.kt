/*
 * Loads an add-team-member call as a flow of results and then keeps it current. A successful first
 * load supplies a subscription channel, and the repo then subscribes to it and reruns the same
 * call for each qualifying trigger. Both loads go through one private helper that runs on IO, maps
 * responses to results and logs thrown errors before emitting an error result.
 */
package com.lanrenor.platinumleague.repository.teams

import com.lanrenor.common.data.retrofit.toResultError
import com.lanrenor.common.mvvm.BaseRepo
import com.google.gson.Gson
import headers.subscriptionChannel
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import logging.CrashLogger
import result.Result2 as Result
import result.Result2.Loading
import result.Result2.Success
import retrofit2.Response

private fun BaseRepo.fetchAddTeamMemberFromRemote (
    apiCall: suspend () -> Response<Any?>
): Flow<Result<Any?>> = flow<Result<Any?>> {
    emit(Loading)
    val response = apiCall()

    if (response.isSuccessful)
        emit(Success(response.body(), response.headers().subscriptionChannel()))
    else {
        val errorCode = response.code()
        // A 3xx code such as 302 counts as success: Gson parses the error body into a generic
        // object, which becomes the payload.
        if (errorCode in 300..399) {
            val root = Gson().fromJson(response.errorBody()?.charStream(), Any::class.java)
            emit(Success(root, response.headers().subscriptionChannel()))
        } else
            emit(response.toResultError())
    }
}
    .catch { e ->
        CrashLogger.logError(e)
        emit(toErrorResult(e))
    }
    .flowOn(Dispatchers.IO)

internal fun BaseRepo.fetchAddTeamMember (
    apiCall: suspend () -> Response<Any?>
): Flow<Result<Any?>> = flow {
    var channel: String? = null
    fetchAddTeamMemberFromRemote(apiCall).collect { result ->
        emit(result)
        // Only the last success's channel is kept; with none, the flow ends after the first load.
        if (result is Success) channel = result.subscriptionChannel
    }

    val subscribedChannel = channel ?: return@flow
    // Appends a random number from 0 to 999, so channel c gives an id like "c 42".
    val uniqueID = subscribedChannel + " " + Random.nextInt(0, 1000)

    // Every subscription trigger that carries data reloads the result from remote
    subscribe(subscribedChannel, uniqueID)
        .debounce(800)
        .collect { trigger ->
            val triggerTag = "AppSyncLogger $subscribedChannel"
            val triggerMessage = "Subscription trigger [$uniqueID]"
            // Triggers without data are skipped, and debounce(800) turns a burst inside 800 ms
            // into one reload.
            if (trigger.data() == null) return@collect

            // Each reload emits Loading again before its fresh result.
            fetchAddTeamMemberFromRemote(apiCall).collect { result ->
                val resultTag = "AppSyncLogger $subscribedChannel"
                val resultMessage = "Subscription result [$uniqueID]: ${result.javaClass.name}"
                emit(result)
            }
        }
}
    .onCompletion {
        val completedMessage = "FetchData completed: ${apiCall.javaClass.name}"
    }
