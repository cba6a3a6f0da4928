/*
 * Sends the throwable to CrashLogger first, then emits repo.toErrorResult's Result for it to this
 * collector.
 */
package com.lanrenor.platinumleague.repository.auth

import logging.CrashLogger
import result.Result2 as Result
import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result<*>>.handleNestedLoginFetchError(
    throwable: Throwable,
    repo: BaseRepo
) {
    CrashLogger.logError(throwable)
    emit(repo.toErrorResult(throwable))
}
