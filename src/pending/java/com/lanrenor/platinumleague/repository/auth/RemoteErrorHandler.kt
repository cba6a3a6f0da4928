package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.common.mvvm.BaseRepo
import com.lanrenor.common.mvvm.Result2
import logging.CrashLogger

class RemoteErrorHandler(
    private val repo: BaseRepo
) {
    /**
     * Logs the throwable, then turns it into an error result through repo.
     */
    fun handle(e: Throwable): Result2<Any> {
        CrashLogger.log(e)
        return repo.toErrorResult<Any>(e)
    }
}
