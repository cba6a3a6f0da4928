package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.common.mvvm.BaseRepo
import result.Result2
import logging.Logger

class RemoteErrorHandler(
    private val repo: BaseRepo
) {
    /**
     * Logs the throwable, then turns it into an error result through repo.
     */
    fun handle(e: Throwable): Result2<Any> {
        Logger.log(e)
        return repo.toErrorResult<Any>(e)
    }
}
