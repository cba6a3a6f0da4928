/*
 * Turns a failure from the remote fetch into an error result: the throwable is reported to
 * CrashLogger, then repo.toErrorResult(cause) is emitted to the given collector.
 */
package com.lanrenor.platinumleague.repository.contestants

import com.lanrenor.common.mvvm.BaseRepo
import com.lanrenor.platinumleague.model.api.response.ContestantSlotListResponse
import kotlinx.coroutines.flow.FlowCollector
import logging.CrashLogger
import result.Result2

internal class FetchFromRemoteErrorHandler(
    private val repo: BaseRepo,
) {
    suspend fun handle(collector: FlowCollector<Result2<ContestantSlotListResponse>>, cause: Throwable) {
        CrashLogger.e(cause)
        collector.emit(repo.toErrorResult(cause))
    }
}
