/*
 * Fetches contestant edit details as a flow of results, then keeps refetching while a subscription
 * delivers data. The extension runs one remote fetch and forwards each result; a success's
 * subscription channel then drives a debounced subscription whose data events each trigger another
 * fetch. The private helper turns one Retrofit response into Loading, then a success or error
 * result.
 */
package com.lanrenor.platinumleague.repository.contestant

import android.util.Log
import com.lanrenor.common.data.retrofit.toResultError
import com.lanrenor.common.mvvm.BaseRepo
import com.lanrenor.platinumleague.model.api.response.EditContestantDetailsResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.CrashLogger
import result.Result2 as Result
import retrofit2.Response
import app.common.util.getSubscriptionChannel
import kotlin.random.Random

fun BaseRepo.fetchEditContestantDetails(
    fetchEditContestantDetails: suspend () -> Response<*>
): Flow<Result<*>> = flow {
    // Overwritten by each Success, so the last one wins; it stays null when no success arrives or
    // the success has no channel, and then no subscription starts.
    var editContestantDetailsQueryName: String? = null

    remoteResults(fetchEditContestantDetails)
        .catch {
            CrashLogger.logError(it)
            // Catching here logs the fetch failure and emits errorResult(it), so this flow goes on
            // to the channel check instead of failing.
            emit(errorResult(it))
        }
        .flowOn(Dispatchers.IO)
        .collect {
            emit(it)

            if (it is Result.Success) {
                editContestantDetailsQueryName = it.subscriptionChannel
            }
        }

    // Collecting the subscription suspends this flow for as long as it lasts.
    editContestantDetailsQueryName?.also { channel ->
        val triggerId = "$channel ${Random.nextInt(0, 1000)}"
        subscribe(channel, triggerId)
            .debounce(800L)
            .collect { response ->
                Log.d("AppSyncLogger $channel", "Subscription trigger [$triggerId]")

                // Fetch again whenever the subscription delivers data
                if (response.data() != null) {
                    remoteResults(fetchEditContestantDetails)
                        .catch {
                            CrashLogger.logError(it)
                            emit(errorResult(it))
                        }
                        .flowOn(Dispatchers.IO)
                        .collect {
                            Log.d("AppSyncLogger $channel", "Subscription result [$triggerId]: ${it::class.java.name}")
                            emit(it)
                        }
                }
            }
    }
}

private suspend fun remoteResults(
    fetchProfile: suspend () -> Response<*>
) = flow<Result<*>> {
    emit(Result.Loading)
    val response = fetchProfile()
    if (response.isSuccessful) {
        val data = response.body()
        val channel = getSubscriptionChannel(response.headers())

        emit(
            Result.Success(
                data,
                channel
            )
        )
    } else {
        // Codes 300 through 399 count as success, with the error body parsed as
        // EditContestantDetailsResponse.
        if (response.code() in 300 until 400) {
            val data = Gson().fromJson(
                response.errorBody()?.charStream(),
                EditContestantDetailsResponse::class.java
            )
            val channel = getSubscriptionChannel(response.headers())

            emit(
                Result.Success(
                    data,
                    channel
                )
            )
        } else emit(response.toResultError())
    }
}
