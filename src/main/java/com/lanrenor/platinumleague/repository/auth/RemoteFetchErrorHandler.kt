/*
 * Turns a thrown error into an error result: it reports the error to the crash logger, then emits
 * the repository's conversion of it downstream.
 */
package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector
import logging.CrashLogger
import result.Result2 as Result

class RemoteFetchErrorHandler(private val repo: BaseRepo) {
    suspend fun handle(
        collector: FlowCollector<Result<*>>,
        error: Throwable
    ) {
        CrashLogger.log(error)
        collector.emit(repo.toErrorResult(error))
    }
}
