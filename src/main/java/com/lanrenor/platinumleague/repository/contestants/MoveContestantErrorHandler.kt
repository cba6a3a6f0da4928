/*
 * Logs a failed fetch to the crash logger, then emits the repository's error result for it on the
 * given collector.
 */
package com.lanrenor.platinumleague.repository.contestants

import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector
import logging.CrashLogger
import result.Result2

internal suspend fun BaseRepo.emitFetchError(
    collector: FlowCollector<Result2<*>>,
    error: Throwable
) {
    CrashLogger.logError(error)
    collector.emit(toErrorResult(error))
}
