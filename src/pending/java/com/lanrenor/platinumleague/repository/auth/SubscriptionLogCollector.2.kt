/*
 * Wraps a downstream collector; for each result it builds a tag from channelName and a message
 * from label and the result's class, then forwards the result.
 */
package com.lanrenor.platinumleague.repository.auth

import kotlinx.coroutines.flow.FlowCollector
import result.Result2

private class SubscriptionLogCollector(
    private val channelName: String,
    private val label: String,
    private val downstream: FlowCollector<Result2<Any>>,
) {
    suspend fun emit(result: Result2<Any>) {
            // The log messages are built but not written anywhere.
            val tag = "AppSyncLogger $channelName"
            val message = "Subscription result [$label]: ${result.javaClass.name}"
            // The result passes through unchanged, so nothing is filtered and order is kept.
            downstream.emit(result)
        }
    }
