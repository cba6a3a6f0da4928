/*
 * Reports a remote fetch failure to the crash logger, then emits the repository's error result for
 * it, so collectors still receive an outcome.
 */
package com.lanrenor.platinumleague.repository.teams

import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector
import logging.CrashLogger
import result.Result2

internal suspend fun FlowCollector<Result2<*>>.onRemoteError(repo: BaseRepo, ex: Throwable) {

    CrashLogger.logError(ex)
    emit(repo.toErrorResult(ex))
}
