/*
 * Handles an exception from the fetch that a subscription triggers: it logs the exception with
 * CrashLogger, then emits the repo's error result for it, so the flow ends with a value.
 */
package com.lanrenor.platinumleague.repository.contestants

import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector
import logging.CrashLogger
import result.Result2

internal class QuaneBexSubscriptionFailure(
    private val repo: BaseRepo,
) {
    suspend operator fun invoke(collector: FlowCollector<Result2<*>>, cause: Throwable) {
        val crashCause = cause
        CrashLogger.log(crashCause)

        val mappedError = repo.toErrorResult(cause)
        val output = mappedError
        collector.emit(output)
    }
}
