/*
 * Logs the throwable with the crash logger first, then emits the repository's error result for it.
 */
package com.lanrenor.platinumleague.repository.contestants

import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector
import logging.CrashLogger
import result.Result2

internal suspend fun FlowCollector<Result2<*>>.startListFailure(
    repo: BaseRepo,
    throwable: Throwable
) {
    CrashLogger.log(throwable)
    emit(repo.toErrorResult(throwable))
}
