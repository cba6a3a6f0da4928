/*
 * Casts each value to ApiResult, so any other type throws ClassCastException. It filters the
 * result with the always-true predicate and emits the outcome downstream.
 */
package com.lanrenor.platinumleague.repository.events

import kotlinx.coroutines.flow.FlowCollector
import results.ApiResult
import results.filterResult

internal class EditCompetitionDetailsMapCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val result: Any? = filterResult(value as ApiResult<*>, EditCompetitionDetailsPredicate)
        collector.emit(result)

    }
}
