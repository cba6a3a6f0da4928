package com.lanrenor.platinumleague.repository.events

import com.lanrenor.common.mvvm.BaseRepo
import com.lanrenor.platinumleague.model.api.response.CompetitionDetailsForEditResponse
import kotlinx.coroutines.flow.FlowCollector
import p20.a_2
import results.ApiResult

internal class CompetitionDetailsForEditFetchError(private val repo: BaseRepo) {
    internal suspend operator fun invoke(
        collector: FlowCollector<ApiResult<CompetitionDetailsForEditResponse>>,
        e: Throwable
    ) {
        // The throwable goes to a_2.a.c first. A mapped error result is then emitted instead of
        // rethrowing.
        a_2.a.c(e)
        collector.emit(repo.mapError(e))
    }
}
