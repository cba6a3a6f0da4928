/*
 * Logs a fetch failure to the crash logger, then emits the repository's error result so collectors
 * receive the failure as a value.
 */
package com.lanrenor.platinumleague.repository.contestants

import logging.CrashLogger
import result.Result2 as Result
import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> handleFetchError(
    collector: FlowCollector<Result<T>>,
    throwable: Throwable,
    repo: BaseRepo,
) {
    CrashLogger.logError(throwable)
    collector.emit(repo.toErrorResult(throwable))
}
