package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector
import logging.CrashLogger
import result.Result2 as Result

/** Logs the error and emits a Result.Error built from it. */
class ErrorLogStep(private val repo: BaseRepo) {
    /**
     * Called from catch, so the Result it emits is the last one of that flow.
     */
    suspend fun run(collector: FlowCollector<Result<*>>, e: Throwable) {
        CrashLogger.logError(e)
        collector.emit(repo.toErrorResult(e))
    }
}
