package com.lanrenor.platinumleague.repository.contestant

import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector
import logging.CrashLogger
import result.Result2

// Logs AddContestant exceptions and emits them as error results.
internal suspend fun FlowCollector<Result2<Any?>>.handleAddContestantError(
    repo: BaseRepo,
    error: Throwable
) {
    // Logged before emitting, so the exception is recorded even if the downstream emit throws.
    CrashLogger.logException(error)
    emit(repo.toErrorResult(error))
}
