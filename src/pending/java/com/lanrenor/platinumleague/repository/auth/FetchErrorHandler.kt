package com.lanrenor.platinumleague.repository.auth

import logging.CrashLogger
import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector
import result.Result2 as Result

/**
 * Throwable path: log the exception, then translate it to a
 * [Result.Error] via repo.toErrorResult(t).
 */
class FetchErrorHandler(
    private val repo: BaseRepo
) : suspend FlowCollector<Result<Any?>>.(Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result<Any?>>, t: Throwable) {
        // Logged before emitting, so the exception is recorded even if the downstream emit throws
        // or is cancelled.
        CrashLogger.logException(t)
        collector.emit(repo.toErrorResult(t))
    }
}
