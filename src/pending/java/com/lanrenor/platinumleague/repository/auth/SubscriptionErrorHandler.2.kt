/*
 * Handles errors thrown by the subscription-triggered refetch the same way as the first fetch. It
 * logs the error to the crash logger, then emits the repository's error result.
 */
package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector
import logging.CrashLogger
import result.Result

class SubscriptionErrorHandler(
    private val repo: BaseRepo
) {
    suspend fun handle(
        collector: FlowCollector<Result>,
        error: Throwable
    ) {
        CrashLogger.log(error)
        collector.emit(repo.toErrorResult(error))
    }
}
