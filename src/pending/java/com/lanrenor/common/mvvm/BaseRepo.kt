package com.lanrenor.common.mvvm

import com.amazonaws.AmazonClientException
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloNetworkException
import com.lanrenor.common.data.retrofit.toResultError
import com.lanrenor.common.mvvm.model.ResultCodes
import com.lanrenor.platinumleague.shared.extensions.flowInterval
import com.lanrenor.utils.toFlow
import app.graphql.subscribe.SubscribeChannelQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlin.random.Random
import logging.AppLogger
import org.koin.core.component.KoinComponent
import result.Result2 as Result
import retrofit2.HttpException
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
        // Random.nextInt throws if second is not positive.
        val fake = flowInterval(((timeValues.first + Random.nextInt(timeValues.second)) * 1000).toLong())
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
            is HttpException -> toResultError(e.response())
            else -> Result.Error(
                    message = message,
                    exception = e
            )
        }
    }

    /**
     * Only a non-null TimeValues other than Disabled turns on the extra empty responses.
     */
    fun subscribe(subscription: String, subscriptionId: String): Flow<Response<*>> = when (val timeValues = this.stressTestConfiguration) {
        is TimeValues.Disabled -> subscribeDirect(subscription, subscriptionId)
        null -> subscribeDirect(subscription, subscriptionId)
        else -> fakeFiringSubscriptionFlow(subscription, subscriptionId, timeValues)
    }
}
