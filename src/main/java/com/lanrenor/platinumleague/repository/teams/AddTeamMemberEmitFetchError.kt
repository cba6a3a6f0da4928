package com.lanrenor.platinumleague.repository.teams

import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector
import logging.CrashLogger
import result.Result2 as Result

/**
 * Logs a failed remote call and emits the repository's error result for it
 */
internal suspend fun FlowCollector<Result<Any?>>.emitFetchError(repo: BaseRepo, t: Throwable) {

    // Logged first, so the error is recorded even if emitting fails.
    CrashLogger.logError(t)

    emit(repo.toErrorResult(t))
}
