/*
 * Builds a log tag from startLoginId, plus a message naming channelName and the runtime class of a
 * start-login result.
 */
package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.platinumleague.model.auth.response.StartLoginResponse
import result.Result2

private class StartLoginResultLogger(
    private val startLoginId: String,
    private val channelName: String,
) {
    fun log(it: Result2<StartLoginResponse?>) {
        // The log messages are built but not written anywhere.
        val tag = "AppSyncLogger $startLoginId"
        // javaClass.name gives the concrete Result2 subclass, so the message tells a success from
        // other outcomes.
        val message = "Subscription result [$channelName]: ${it.javaClass.name}"
    }
}
