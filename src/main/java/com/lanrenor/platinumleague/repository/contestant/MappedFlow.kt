/*
 * Lazily turns a flow of raw responses into a flow of model results: nothing runs until collect,
 * and each collect call collects upstream once with the downstream collector wrapped in
 * MappedCollector.
 */
package com.lanrenor.platinumleague.repository.contestant

import com.lanrenor.platinumleague.model.AddingContestantToEventOptions
import com.lanrenor.platinumleague.model.api.response.AddingContestantToEventOptionsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result2

class MappedFlow constructor(private val upstream: Flow<Result2<AddingContestantToEventOptionsResponse>>) : Flow<Result2<AddingContestantToEventOptions>> {

    override suspend fun collect(collector: FlowCollector<Result2<AddingContestantToEventOptions>>) {

        upstream.collect(MappedCollector(collector))

    }
}
