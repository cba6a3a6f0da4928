/*
 * Handles an error in web QR validation by reporting the throwable to CrashLogger, then emitting
 * BaseRepo's error result so the flow ends with a value.
 */
package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector
import logging.CrashLogger
import result.Result2

private class ValidateWebQrErrorHandler(
    private val repo: BaseRepo,
) {
    suspend fun handle(collector: FlowCollector<Result2<Any>>, error: Throwable) {
        CrashLogger.log(error)
        collector.emit(repo.toErrorResult(error))
    }
}
