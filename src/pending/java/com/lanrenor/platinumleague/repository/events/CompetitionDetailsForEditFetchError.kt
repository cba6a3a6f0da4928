package com.lanrenor.platinumleague.repository.events

import com.lanrenor.common.mvvm.BaseRepo
import com.lanrenor.platinumleague.model.api.response.CompetitionDetailsForEditResponse
import kotlinx.coroutines.flow.FlowCollector
import logging.CrashLogger
import results.ApiResult

internal class CompetitionDetailsForEditFetchError(private val repo: BaseRepo) {
    internal suspend operator fun invoke(
        collector: FlowCollector<ApiResult<CompetitionDetailsForEditResponse>>,
        e: Throwable
    ) {
        // The throwable goes to CrashLogger.log first. A mapped error result is then emitted instead of
        // rethrowing.
        CrashLogger.log(e)
        collector.emit(repo.mapError(e))
    }
}
