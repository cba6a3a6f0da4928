/*
 * Turns a flow of contestant slots into a flow of PerformanceControls. Each collect collects
 * upstream again through a new ControlsCollector, so no state is shared between collectors.
 */
package com.lanrenor.platinumleague.shared.feature.performancesingle

import contestant.PerformanceControls
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.lanrenor.platinumleague.shared.feature.performancesingle.repo.model.ContestantSlotView

class ControlsFlow(
    private val upstream: Flow<ContestantSlotView>
) : Flow<PerformanceControls> {
    override suspend fun collect(collector: FlowCollector<PerformanceControls>) =
        upstream.collect(ControlsCollector(collector))
}
