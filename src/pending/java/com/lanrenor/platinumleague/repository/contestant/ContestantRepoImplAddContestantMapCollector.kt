/*
 * Adapts a collector of contestant ids to accept AddContestant results. Each result is converted
 * through passThrough with ContestantIdExtractor, which reads contestantId from a response.
 */
package com.lanrenor.platinumleague.repository.contestant

import com.lanrenor.platinumleague.model.api.response.AddContestantResponse
import kotlinx.coroutines.flow.FlowCollector
import result.Result2
import result.passThrough

// Maps AddContestant results to the contestant id before emitting.
internal class AddContestantMapCollector(
    private val downstream: FlowCollector<Result2<String>>
) : FlowCollector<Result2<AddContestantResponse>> {
    override suspend fun emit(value: Result2<AddContestantResponse>) {
        // Each value is converted and emitted straight away, without buffering.
        downstream.emit(
            value.passThrough(
                ContestantIdExtractor
            )
        )
    }
}
