/*
 * Reports a nested web QR validation failure to CrashLogger, then emits the error result converted
 * by BaseRepo instead of rethrowing the throwable.
 */
package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector
import logging.CrashLogger
import result.Result2

private class ValidateWebQrNestedErrorHandler(
    private val repo: BaseRepo,
    ) {
    suspend fun handle(collector: FlowCollector<Result2<Any>>, error: Throwable) {
        CrashLogger.log(error)
        collector.emit(repo.toErrorResult(error))
    }
}
