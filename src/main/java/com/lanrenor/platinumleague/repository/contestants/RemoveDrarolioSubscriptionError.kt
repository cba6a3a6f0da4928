/*
 * Error path for subscription refetches: the throwable is recorded with CrashLogger, and the
 * repo's error result is emitted in place of the exception.
 */
package com.lanrenor.platinumleague.repository.contestants

import logging.CrashLogger
import result.Result2 as Result
import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector

internal class RemoveDrarolioSubscriptionError(
    private val repo: BaseRepo
) {
    suspend fun <T> emitInto(collector: FlowCollector<Result<T>>, cause: Throwable) {
        CrashLogger.record(cause)
        collector.emit(repo.toErrorResult(cause))
    }
}
