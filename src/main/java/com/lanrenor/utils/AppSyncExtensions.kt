/*
 * Turns an AppSync subscription call into a Flow of raw responses. Collecting runs execute. Each
 * response the callback receives goes into the flow's channel, and onCompleted closes that
 * channel. A failure is only passed to CrashLogger and leaves the flow open. The producer block
 * runs on the given dispatcher through flowOn.
 */
package com.lanrenor.utils

import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.api.Response
import logging.CrashLogger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

fun AppSyncSubscriptionCall.toFlow(
    subscriptionName: String,
    dispatcher: CoroutineContext,
): Flow<Response<*>> = callbackFlow {
    val name = subscriptionName
    // Log tag and message are only built here; nothing prints them.
    "AppSyncLogger $name"
    "Subscription started [$name]"
    this@toFlow.execute(object : AppSyncSubscriptionCall.Callback {
        override fun onResponse(response: Response<*>) {
            "AppSyncLogger $name"
            "Subscription triggered [$name]:${response.data()}"
            // trySendBlocking blocks the callback thread until the channel has room, so no
            // response is dropped for a slow collector; its result is ignored once the channel is
            // closed.
            trySendBlocking(response)
        }

        override fun onFailure(e: ApolloException) {
            "AppSyncLogger $name"
            "Subscription failure [$name]."
            CrashLogger.logException(e)
        }

        override fun onCompleted() {
            "AppSyncLogger $name"
            "Subscription completed [$name]"
            close()
        }
    })
    // awaitClose keeps the producer suspended until the channel closes or the collector stops, and
    // the cancel inside then ends the server subscription.
    awaitClose {
        "AppSyncLogger $name"
        "Subscription closed [$name]"
        this@toFlow.cancel()
    }
}.flowOn(dispatcher)
