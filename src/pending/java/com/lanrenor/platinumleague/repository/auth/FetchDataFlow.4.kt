package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.common.data.retrofit.toResultError
import com.lanrenor.common.mvvm.BaseRepo
import com.google.gson.Gson
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.CrashLogger
import result.Result
import retrofit2.Response
import app.common.util.getSubscriptionChannel

/**
 * Body of the fetchData flow: fetches once, then fetches again on every
 * subscription trigger for the channel returned with the first successful result.
 */
class FetchDataFlow(
    private val repo: BaseRepo,
    private val fetch: suspend () -> Response<*>
) {
    suspend operator fun invoke(collector: FlowCollector<Result>) {
        var channel: String? = null

        flow {
            emit(Result.Loading)
            val response = fetch()
            if (response.isSuccessful) {
                emit(Result.Success(response.body(), getSubscriptionChannel(response.headers())))
            } else {
                // A 3xx response counts as a Success, with its error body parsed by Gson into an
                // untyped value.
                if (response.code() in 300..399) {
                    val gson = Gson()
                    emit(
                        Result.Success(
                            gson.fromJson(
                                response.errorBody()?.charStream(),
                                Any::class.java
                            ),
                            getSubscriptionChannel(response.headers())
                        )
                    )
                } else {
                    emit(response.toResultError())
                }
            }
        }.catch {
            // A fetch failure is logged and emitted as an error result instead of ending the flow.
            CrashLogger.logError(it)
            emit(repo.toErrorResult(it))
        }.flowOn(Dispatchers.IO).collect { result ->
            collector.emit(result)
            // Only a Success updates the channel, so a later Loading or error does not clear one
            // already taken. A later Success replaces it.
            if (result is Result.Success) {
                channel = result.channel
            }
        }

            // If the first fetch produced no Success, the flow ends after that single fetch, with
            // no subscription.
            channel ?: return

            // The random suffix is from 0 to 999 and only tags this subscription, e.g. "scores
            // 417".
            val flowId = "${channel} ${Random.nextInt(0, 1000)}"

            // Triggers less than 800 ms apart collapse into the last one. Each refetch runs inside
            // this collector, so later triggers wait until it finishes.
            repo.subscribeTrigger(channel!!, flowId).debounce(800).collect { data ->
                // Log messages are built but never printed.
                "AppSyncLogger $channel"
                "Subscription trigger [$flowId]"
                // Triggers with no data are skipped without a refetch.
                if (data.data() == null) return@collect

                flow {
                    emit(Result.Loading)
                    val response = fetch()

                    if (response.isSuccessful) {
                        emit(
                            Result.Success(
                                response.body(),
                                getSubscriptionChannel(response.headers())
                            )
                        )
                    } else {
                        if (response.code() in 300..399) {
                            val gson = Gson()
                            emit(
                                Result.Success(
                                    gson.fromJson(
                                        response.errorBody()?.charStream(),
                                        Any::class.java
                                    ),
                                    getSubscriptionChannel(response.headers())
                                )
                            )
                        } else {
                            emit(response.toResultError())
                        }
                    }
                }.catch {
                    CrashLogger.logError(it)
                    emit(repo.toErrorResult(it))
                }.flowOn(Dispatchers.IO).collect { result ->
                    "AppSyncLogger $channel"
                    "Subscription result [$flowId]: ${result.javaClass.name}"
                    // Results here do not change the channel, so the subscription stays on the one
                    // chosen first.
                    collector.emit(result)
                }
            }
        }
}
