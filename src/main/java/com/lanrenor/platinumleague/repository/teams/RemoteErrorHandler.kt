/*
 * Turns a failure thrown inside a fetch flow into an error result. The cause goes to CrashLogger
 * first, and then the repo's error result for it is emitted to the collector.
 */
package com.lanrenor.platinumleague.repository.teams

import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector
import logging.CrashLogger
import result.Result2

internal class RemoteErrorHandler(private val repo: BaseRepo) {
    suspend fun handle(collector: FlowCollector<Result2<*>>, cause: Throwable) {
        CrashLogger.logError(cause)
        collector.emit(repo.toErrorResult(cause))
    }
}
