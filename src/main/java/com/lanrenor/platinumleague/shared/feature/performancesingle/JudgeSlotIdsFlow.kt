/*
 * Turns a flow of contestant slots into a flow of judge slot id lists. Each collect starts a new
 * upstream collection wrapped in a JudgeSlotIdsCollector.
 */
package com.lanrenor.platinumleague.shared.feature.performancesingle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.lanrenor.platinumleague.shared.feature.performancesingle.repo.model.ContestantSlotView

class JudgeSlotIdsFlow(
    private val upstream: Flow<ContestantSlotView>
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) =
        upstream.collect(JudgeSlotIdsCollector(collector))
}
