package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector
import logging.CrashLogger
import result.Result2 as Result

/** Logs the error and emits a Result.Error built from it. */
class RetryErrorLogStep(private val repo: BaseRepo) {
    /**
     * Ends only this retry's flow; the subscription keeps collecting later events.
     */
    suspend fun run(collector: FlowCollector<Result<*>>, e: Throwable) {
        CrashLogger.logError(e)
        collector.emit(repo.toErrorResult(e))
    }
}
