/*
 * Presents an AddContestant result flow as a flow of contestant ids, without changing when or how
 * often upstream runs.
 */
package com.lanrenor.platinumleague.repository.contestant

import com.lanrenor.platinumleague.model.api.response.AddContestantResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result2

// Maps AddContestant responses before emitting.
internal class AddContestantMappedFlow(
    private val upstream: Flow<Result2<AddContestantResponse>>
) : Flow<Result2<String>> {
    override suspend fun collect(collector: FlowCollector<Result2<String>>) {
        // Each call to collect collects upstream afresh through a new mapping collector.
        upstream.collect(AddContestantMapCollector(collector))
    }
}
