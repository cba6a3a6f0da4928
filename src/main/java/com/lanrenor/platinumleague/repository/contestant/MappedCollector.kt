/*
 * Adapter between an upstream flow of raw responses and a downstream collector of model results,
 * converting each Result2 through AddingContestantOptionsMapping.
 */
package com.lanrenor.platinumleague.repository.contestant

import com.lanrenor.platinumleague.model.AddingContestantToEventOptions
import com.lanrenor.platinumleague.model.api.response.AddingContestantToEventOptionsResponse
import kotlinx.coroutines.flow.FlowCollector
import result.Result2
import result.map

class MappedCollector constructor(private val collector: FlowCollector<Result2<AddingContestantToEventOptions>>) : FlowCollector<Result2<AddingContestantToEventOptionsResponse>> {

    /**
     * Each value is mapped and forwarded at once, so downstream keeps upstream's order and
     * coroutine.
     */
    override suspend fun emit(value: Result2<AddingContestantToEventOptionsResponse>) {
        val result = value.map(AddingContestantOptionsMapping)
        collector.emit(result)
    }
}
