/*
 * Runs a fetch-then-follow sequence: the request is made once, its results go to the caller, and
 * the subscription channel stored from the last Success decides whether to keep listening. With a
 * channel, it subscribes through the repository and, after debouncing, repeats the request on each
 * trigger, sending Loading and each new result into the same caller. asFlow, run and invoke follow
 * this same order but hand the steps to different helpers or inline them. Collection stays
 * suspended inside the subscription for as long as that flow runs, so nothing after it executes
 * until it ends.
 */
package com.lanrenor.platinumleague.repository.auth

import app.common.util.getSubscriptionChannel
import com.google.gson.Gson
import com.lanrenor.common.data.retrofit.toResultError
import com.lanrenor.common.mvvm.BaseRepo
import result.Result2
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.CrashLogger
import retrofit2.Response

/**
 * Body of the fetchData flow: fetches once, then fetches again on every subscription trigger for
 * the channel returned with the last successful result.
 */
class FetchDataFlow(
    private val repo: BaseRepo,
    private val request: suspend () -> Response<*>
) {

    fun asFlow() = flow<Result2<Any?>> {
        // Holds the channel that ResultStore writes during the first collection; a later Success
        // with a null channel overwrites an earlier non-null one.
        val channel = Ref.ObjectRef<String?>()

        RemoteResultFlow(request)
            .asFlow()
            .catch { throwable ->
                val result: Result2<Any?> = RemoteErrorHandler(repo).handle(throwable)
                // catch sits before flowOn, so it handles exceptions from request and parsing on
                // the IO dispatcher and emits an error result in their place; exceptions thrown by
                // the downstream collector are not caught here.
                emit(result)
            }
            .flowOn(Dispatchers.IO)
            .collect(
                ResultStore(
                    collector = this,
                    channel = channel
                )
            )

        // If no Success carried a channel, for example when only an error came back, the flow
        // completes after the single fetch without subscribing.
        val channelName = channel.element ?: return@flow

        // The suffix ranges from 0 to 999, so channel "orders" becomes, for example, "orders 417";
        // both the plain name and the suffixed id go to subscribe.
        val myChannel = "$channelName ${Random.nextInt(0, 1000)}"

        // debounce(800) drops a trigger that is followed by another within 800 ms, so a burst of
        // three triggers 100 ms apart causes only one refetch.
        repo.subscribe(channelName, myChannel)
            .debounce(800)
            .collect(
                TriggerCollector(
                    tag = channelName,
                    channelName = myChannel,
                    repo = repo,
                    request = request,
                    collector = this
                )
            )
    }

    suspend fun run(collector: FlowCollector<Result2<Any?>>) {
        val identifier = Ref.ObjectRef<String?>()
        flow<Result2<Any?>> { RemoteFetchStep(request).run(this) }
            .catch { e -> ErrorLogStep(repo).run(this, e) }
            .flowOn(Dispatchers.IO)
            .collect(ResultStore(collector, identifier))
        // Same early exit as asFlow: without a stored id, no subscription is opened.
        val id = identifier.element ?: return
        val subscriptionId = "$id ${Random.nextInt(0, 1000)}"
        repo.subscribe(id, subscriptionId)
            .debounce(800L)
            .collect(SubscriptionTrigger(id, subscriptionId, repo, request, collector))
    }

    suspend operator fun invoke(collector: FlowCollector<Result2<Any?>>) {
        var channel: String? = null

        flow {
            emit(Result2.Loading)
            val response = request()
            if (response.isSuccessful) {
                emit(Result2.Success(response.body(), response.headers().getSubscriptionChannel()))
            } else {
                if (response.code() in 300..399) {
                    val gson = Gson()
                    emit(
                        Result2.Success(
                            gson.fromJson(
                                response.errorBody()?.charStream(),
                                Any::class.java
                            ),
                            response.headers().getSubscriptionChannel()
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
            collector.emit(result)
            if (result is Result2.Success) {
                channel = result.subscriptionChannel
            }
        }

            channel ?: return

            val flowId = "${channel} ${Random.nextInt(0, 1000)}"

            repo.subscribe(channel!!, flowId).debounce(800).collect { data ->
                // Log messages are built but never printed.
                "AppSyncLogger $channel"
                "Subscription trigger [$flowId]"
                // A trigger whose data is null is ignored and causes no refetch.
                if (data.data() == null) return@collect

                flow {
                    emit(Result2.Loading)
                    val response = request()

                    if (response.isSuccessful) {
                        emit(
                            Result2.Success(
                                response.body(),
                                response.headers().getSubscriptionChannel()
                            )
                        )
                    } else {
                        if (response.code() in 300..399) {
                            val gson = Gson()
                            emit(
                                Result2.Success(
                                    gson.fromJson(
                                        response.errorBody()?.charStream(),
                                        Any::class.java
                                    ),
                                    response.headers().getSubscriptionChannel()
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
                    collector.emit(result)
                }
            }
        }
}
