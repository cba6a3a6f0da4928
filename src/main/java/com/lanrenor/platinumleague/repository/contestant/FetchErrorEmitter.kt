package com.lanrenor.platinumleague.repository.contestant

import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector
import logging.CrashLogger
import result.Result2

suspend fun FlowCollector<Result2<Any>>.emitFetchError(
    cause: Throwable,
    repo: BaseRepo
) {
    // cause goes to CrashLogger.log before the repo's error result is emitted.
    CrashLogger.log(cause)
    emit(repo.toErrorResult(cause))
}
