/*
 * Turns a thrown fetch failure into a value by recording it with CrashLogger, then emitting the
 * repo's error result instead of rethrowing.
 */
package com.lanrenor.platinumleague.repository.contestants

import logging.CrashLogger
import result.Result2 as Result
import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector

internal class RemoveDrarolioFetchError(
    private val repo: BaseRepo
) {
    suspend fun <T> emitInto(collector: FlowCollector<Result<T>>, cause: Throwable) {
        CrashLogger.record(cause)
        collector.emit(repo.toErrorResult(cause))
    }
}
