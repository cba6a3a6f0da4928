/*
 * Handles a thrown fetch failure: it records the throwable with CrashLogger, then has the repo map
 * it to an error result that is emitted to the collector.
 */
package com.lanrenor.platinumleague.repository.contestants

import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector
import logging.CrashLogger
import result.Result2

internal class QuaneBexFetchFailure(
    private val repo: BaseRepo,
) {
    suspend operator fun invoke(collector: FlowCollector<Result2<*>>, cause: Throwable) {
        val logMessage = cause
        CrashLogger.log(logMessage)

        val mappedError = repo.toErrorResult(cause)
        val result = mappedError
        collector.emit(result)
    }
}
