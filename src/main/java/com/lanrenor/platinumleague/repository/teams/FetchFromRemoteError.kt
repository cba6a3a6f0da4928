/*
 * Records a failed remote fetch with the crash logger, then emits the repository's error result
 * for that failure downstream.
 */
package com.lanrenor.platinumleague.repository.teams

import result.Result2
import logging.CrashLogger
import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result2<*>>.fetchFromRemoteError(
    repo: BaseRepo,
    cause: Throwable
) {
    CrashLogger.record(cause)
    emit(repo.toErrorResult(cause))
}
