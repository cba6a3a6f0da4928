package com.lanrenor.platinumleague.repository.events

import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector
import logging.CrashLogger
import result.Result2

object FetchFromRemoteError {
    /**
     * Emits exactly one value, the throwable converted by baseRepo.toErrorResult, after handing it
     * to CrashLogger.log.
     */
    suspend fun handleError(
        flowCollector: FlowCollector<Result2<Any?>>,
        error: Throwable,
        baseRepo: BaseRepo,
    ) {

        CrashLogger.log(error)
        flowCollector.emit(baseRepo.toErrorResult(error)) // Error Occurred
    }
}
