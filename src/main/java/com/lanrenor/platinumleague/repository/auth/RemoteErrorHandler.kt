/*
 * Logs a failure with CrashLogger and converts it into an error Result2 through the repository.
 */
package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.common.mvvm.BaseRepo
import logging.CrashLogger
import result.Result2

class RemoteErrorHandler(
    private val repo: BaseRepo
) {
    fun handle(e: Throwable): Result2<Any?> {
        CrashLogger.log(e)
        return repo.toErrorResult(e)
    }
}
