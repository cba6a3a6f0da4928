/*
 * Loads contestant options with the supplied request function, then keeps them fresh from a
 * subscription. The first load emits Loading, then a success or error result; status codes 300 to
 * 399 also count as success. If a successful result carried a subscription channel, the repository
 * is subscribed to it, and each debounced update with data repeats the same request. All results
 * go to the one collector, so invoke suspends while the subscription flow runs.
 */
package com.lanrenor.platinumleague.repository.contestant

import com.lanrenor.common.data.retrofit.toResultError
import com.lanrenor.common.mvvm.BaseRepo
import com.lanrenor.platinumleague.model.api.response.AddingContestantToEventOptionsResponse
import com.google.gson.Gson
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.CrashLogger
import result.Result2
import retrofit2.Response
import app.common.util.getSubscriptionChannel

class FetchDataFlow(
    val repo: BaseRepo,
    private val function: suspend () -> Response<AddingContestantToEventOptionsResponse>
) : suspend (FlowCollector<Result2<AddingContestantToEventOptionsResponse>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Result2<AddingContestantToEventOptionsResponse>>) {

        // Set only by the collect below; the inner vals named channel shadow it.
        var channel: String? = null
        flow<Result2<AddingContestantToEventOptionsResponse>> {
            emit(Result2.Loading)
            val response = function.invoke()
            if (response.isSuccessful) {
                val data = response.body()
                val responseHeaders = response.headers()
                val channel = responseHeaders.getSubscriptionChannel()
                emit(Result2.Success(data, channel))
            }
            else if (response.code() in 300..399) {
                // For redirect codes, the error body is parsed with Gson as the normal response
                // type.
                val data = Gson().fromJson(response.errorBody()?.charStream(), AddingContestantToEventOptionsResponse::class.java)
                val responseHeaders = response.headers()
                val channel = responseHeaders.getSubscriptionChannel()
                emit(Result2.Success(data, channel))
            }
            else emit(response.toResultError())
        }.catch { e ->
            CrashLogger.logException(e)
            // Exceptions from the request or parsing are logged and become an error result, so
            // collection ends without rethrowing.
            emit(repo.toErrorResult(e))
        }.flowOn(Dispatchers.IO)
            .collect { result ->
                collector.emit(result)
                // Remember the subscription channel of the last successful result
                if (result is Result2.Success) channel = result.subscriptionChannel
            }

        // With no stored channel, invoke returns after the single load.
        val subscriptionChannel = channel ?: return

        // Pairs the channel with a random number from 0 to 999, for example "news 417".
        val triggerValue = "$subscriptionChannel ${Random.nextInt(0, 1000)}"
        // debounce(800) keeps only an update with no newer one within 800 ms, so a burst triggers
        // one reload.
        repo.subscribe(subscriptionChannel, triggerValue)
            .debounce(800)
            .collect { result ->
                // Log messages are built but not written anywhere
                val tag = "AppSyncLogger $subscriptionChannel"
                val message = "Subscription trigger [$triggerValue]"
                // Updates whose data() is null trigger no reload.
                result.data() ?: return@collect
                // Each reload emits Loading again; the channel in its results is neither stored
                // nor resubscribed.
                flow<Result2<AddingContestantToEventOptionsResponse>> {
                    emit(Result2.Loading)
                    val response = function.invoke()
                    if (response.isSuccessful) {
                        val data = response.body()
                        val responseHeaders = response.headers()
                        val channel = responseHeaders.getSubscriptionChannel()
                        emit(Result2.Success(data, channel))
                    }
                    else if (response.code() in 300..399) {
                        val data = Gson().fromJson(response.errorBody()?.charStream(), AddingContestantToEventOptionsResponse::class.java)
                        val responseHeaders = response.headers()
                        val channel = responseHeaders.getSubscriptionChannel()
                        emit(Result2.Success(data, channel))
                    }
                    else emit(response.toResultError())
                }.catch { e ->
                    CrashLogger.logException(e)
                    emit(repo.toErrorResult(e))
                }.flowOn(Dispatchers.IO)
                    .collect {
                        // Log messages are built but not written anywhere
                        val resultTag = "AppSyncLogger $subscriptionChannel"
                        val resultMessage = "Subscription result [$triggerValue]: ${it::class.java.name}"
                        collector.emit(it)
                    }
            }
    }
}
