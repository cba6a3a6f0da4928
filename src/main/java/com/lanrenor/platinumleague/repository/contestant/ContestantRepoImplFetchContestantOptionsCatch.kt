/*
 * Logs an exception from the contestant options fetch, then emits the repo's error result so that
 * the collector receives an error value.
 */
package com.lanrenor.platinumleague.repository.contestant

import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector
import logging.CrashLogger
import result.Result2

// Logs FetchContestantOptions exceptions and emits them as error results.
internal class FetchContestantOptionsCatch(
    private val repo: BaseRepo
) {
    suspend fun handle(collector: FlowCollector<Result2<Any?>>, error: Throwable) {
        CrashLogger.logException(error)
        collector.emit(repo.toErrorResult(error))
    }
}
