/*
 * Reports the throwable to CrashLogger, then emits the Result that repo.toErrorResult builds from
 * it to the same collector.
 */
package com.lanrenor.platinumleague.repository.auth

import logging.CrashLogger
import result.Result2 as Result
import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result<*>>.handleLoginFetchError(
    throwable: Throwable,
    repo: BaseRepo
) {
    CrashLogger.logError(throwable)
    emit(repo.toErrorResult(throwable))
}
