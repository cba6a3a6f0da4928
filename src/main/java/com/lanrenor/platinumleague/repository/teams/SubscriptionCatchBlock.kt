/*
 * Handles a failure thrown during a subscription-triggered fetch: it logs the failure, then emits
 * an error result so the collector gets a value instead of an exception.
 */
package com.lanrenor.platinumleague.repository.teams

import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector
import logging.CrashLogger
import result.Result2

class SubscriptionCatchBlock(private val repo: BaseRepo) {
    suspend operator fun invoke(collector: FlowCollector<Result2<*>>, cause: Throwable) {
        CrashLogger.logException(cause)
        collector.emit(repo.toErrorResult(cause))
    }
}
