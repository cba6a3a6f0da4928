/*
 * Turns a flow of contestant search response results into a flow of ContestantSearch results by
 * passing each element through Result2's map with mapContestantSearch.
 */
package com.lanrenor.platinumleague.repository.contestants

import com.lanrenor.platinumleague.model.ContestantSearch
import com.lanrenor.platinumleague.model.api.response.ContestantSearchResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.mapper2.mapContestantSearch
import result.Result2
import result.map

private class ContestantSearchMapFlow(
    private val source: Flow<Result2<ContestantSearchResponse>>
) : Flow<Result2<ContestantSearch>> {
    override suspend fun collect(collector: FlowCollector<Result2<ContestantSearch>>) {
        source.collect(object : FlowCollector<Result2<ContestantSearchResponse>> {
            override suspend fun emit(value: Result2<ContestantSearchResponse>) {
                // Each input gives exactly one output, in source order. The source is read only
                // when this flow is collected, so no work starts before that.
                collector.emit(value.map { it.mapContestantSearch() })
            }
        })
    }
}
