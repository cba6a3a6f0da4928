package com.lanrenor.common.mvvm

import com.amazonaws.AmazonClientException
import app.common.util.getSubscriptionChannel
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloNetworkException
import com.lanrenor.common.data.retrofit.toResultError
import com.lanrenor.common.mvvm.model.ResultCodes
import com.google.gson.Gson
import com.lanrenor.platinumleague.shared.extensions.flowInterval
import com.lanrenor.utils.toFlow
import app.graphql.subscribe.SubscribeChannelQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlin.random.Random
import logging.AppLogger
import logging.CrashLogger
import org.koin.core.component.KoinComponent
import result.Result2 as Result
import retrofit2.HttpException
import retrofit2.Response as RetrofitResponse
import timing.TimeValues
import java.net.UnknownHostException

abstract class BaseRepo : KoinComponent {

    /**
     * Must be assigned before subscribe is called, or lateinit access throws.
     */
    lateinit var appSyncClient: AWSAppSyncClient

    private val stressTestConfiguration: TimeValues? by lazy {
        getKoin()
            .get<TimeValues>()
    }

    private fun subscribeDirect(subscription: String, subscriptionId: String): Flow<Response<*>> {
        return appSyncClient.subscribe(SubscribeChannelQuery(subscription)).toFlow(subscriptionId, Dispatchers.IO)
    }

    // Merges the real subscription with empty responses emitted at a randomized interval.
    private fun fakeFiringSubscriptionFlow(subscription: String, subscriptionId: String, timeValues: TimeValues): Flow<Response<*>> {
        val awsSubscription = appSyncClient.subscribe(SubscribeChannelQuery(subscription)).toFlow(subscriptionId, Dispatchers.IO)
        // The period is drawn once per call: first plus a random 0..second-1, times 1000. With
        // first = 5 and second = 10 it lands between 5000 and 14000 and stays fixed for this flow.
        // Random.nextLong throws if second is not positive.
        val fake = flowInterval(((timeValues.first + Random.nextLong(timeValues.second)) * 1000).toLong())
                .onEach { tick ->
                    AppLogger.log("FAKE_SUBSCRIPTION_NATIVE: Subscription Invalidated Tick > $tick")
                }
                .map { Response.builder(SubscribeChannelQuery(subscription)).build() }
        // Both sources emit independently, so collectors must accept empty responses between real
        // ones.
        return merge(awsSubscription, fake).flowOn(Dispatchers.IO)
    }

    fun toErrorResult(e: Throwable): Result.Error {
        val message = e.localizedMessage ?: "Network error"

        // Only these three exception types get the NO_NETWORK code; other non-HTTP errors carry no
        // code.
        return when (e) {
            is ApolloNetworkException, is AmazonClientException, is UnknownHostException -> {
                Result.Error(
                        message = message,
                        code = ResultCodes.NO_NETWORK.code,
                        exception = e
                )
            }
            is HttpException -> e.response().toResultError()
            else -> Result.Error(
                    message = message,
                    exception = e
            )
        }
    }

    /**
     * Only a non-null TimeValues other than None turns on the extra empty responses.
     */
    fun subscribe(subscription: String, subscriptionId: String): Flow<Response<*>> = when (val timeValues = this.stressTestConfiguration) {
        is TimeValues.None -> subscribeDirect(subscription, subscriptionId)
        null -> subscribeDirect(subscription, subscriptionId)
        else -> fakeFiringSubscriptionFlow(subscription, subscriptionId, timeValues)
    }

    /**
     * One request: Loading, then Success with the body and the subscription channel of the
     * response headers (a 3xx carries its payload in the error body), or the error result. The
     * request runs on IO; a thrown error is logged and emitted as toErrorResult.
     */
    inline fun <reified T> fetchFromRemote(noinline request: suspend () -> RetrofitResponse<T>): Flow<Result<T>> = flow {
        emit(Result.Loading)
        val response = request()
        @Suppress("UNCHECKED_CAST")
        when {
            response.isSuccessful -> emit(Result.Success(response.body(), response.headers().getSubscriptionChannel()) as Result<T>)
            response.code() in 300..399 -> emit(Result.Success(Gson().fromJson(response.errorBody()?.charStream(), T::class.java), response.headers().getSubscriptionChannel()))
            else -> emit(response.toResultError())
        }
    }.catch {
        CrashLogger.logException(it)
        emit(toErrorResult(it))
    }.flowOn(Dispatchers.IO)

    /**
     * Fetches once; when the result names a subscription channel, subscribes to it and fetches
     * again on every trigger that carries data (triggers within 800 ms collapse into one).
     */
    inline fun <reified T> fetchData(noinline request: suspend () -> RetrofitResponse<T>): Flow<Result<T>> = flow {
        var channel: String? = null
        fetchFromRemote(request).collect { result ->
            if (result is Result.Success) channel = result.subscriptionChannel
            emit(result)
        }
        val id = channel ?: return@flow
        // random suffix keeps the subscription name unique
        subscribe(id, "$id ${Random.nextInt(0, 1000)}")
            .debounce(800L)
            .collect { response ->
                if (response.data() != null) fetchFromRemote(request).collect { emit(it) }
            }
    }
}
