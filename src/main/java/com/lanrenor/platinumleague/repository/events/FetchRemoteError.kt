/*
 * Reports a failed remote fetch by sending the throwable to the crash logger, then emitting the
 * repo's error result downstream.
 */
package com.lanrenor.platinumleague.repository.events

import logging.CrashLogger

import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector
import result.Result2 as Result

@PublishedApi
internal suspend fun FlowCollector<Result<Any?>>.fetchRemoteError(repo: BaseRepo,
                                                                  error: Throwable) {
    CrashLogger.logException(error)
    emit(repo.toErrorResult(error))
}
