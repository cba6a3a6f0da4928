/*
 * Retries a failing flow with logging and a fixed five-second pause.
 */
package com.lanrenor.platinumleague.shared.network

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.retryWhen
import logging.AppLogger

internal fun Flow<Any?>.withDataPush(): Flow<Any?> {
    return this.retryWhen { cause, attempt ->
        AppLogger.d("withDataPush: attempt:${attempt}", cause)
        // Attempt starts at 0, allowing ten retries; the eleventh failure is rethrown.
        if (attempt < 10) {
            delay(5000L)
            true
        } else {
            false
        }
    }
}
