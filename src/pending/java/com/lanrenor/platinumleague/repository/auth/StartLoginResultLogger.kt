package com.lanrenor.platinumleague.repository.auth

import result.Result2

private class StartLoginResultLogger(
    private val startLoginId: String,
    private val channelName: String,
) {
    fun log(it: Result2<StartLoginEntity?>) {
        // The log messages are built but not written anywhere.
        val tag = "AppSyncLogger $startLoginId"
        // Only the result's runtime class is named, never its payload.
        val message = "Subscription result [$channelName]: ${it.javaClass.name}"
    }
}
