/*
 * Suspends the caller for 200 milliseconds after an error result; any other result returns at
 * once.
 */
package com.lanrenor.platinumleague.shared.feature.recorder

import com.lanrenor.platinumleague.shared.core.Result
import kotlinx.coroutines.delay

class RecorderErrorResultHandler {
    suspend fun handle(result: Result<*>) {
        if (result is Result.Error) {
            delay(200L)
        }
    }
}
