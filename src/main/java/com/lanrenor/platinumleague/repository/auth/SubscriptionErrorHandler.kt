/*
 * Logs an error with CrashLogger and turns it into an error Result2 from the repository, either
 * returning it or emitting it straight into the given collector.
 */
package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector
import logging.CrashLogger
import result.Result2

class SubscriptionErrorHandler(
    private val repo: BaseRepo
) {
    fun handle(e: Throwable): Result2<Any> {
        CrashLogger.log(e)
        return repo.toErrorResult(e)
    }

    suspend fun handle(
        collector: FlowCollector<Result2<Any>>,
        error: Throwable
    ) {
        CrashLogger.log(error)
        collector.emit(repo.toErrorResult(error))
    }
}
