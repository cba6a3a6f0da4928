/*
 * Maps each contestant slot emitted upstream to a PerformanceControls value and sends it
 * downstream, one emission per slot.
 */
package com.lanrenor.platinumleague.shared.feature.performancesingle

import contestant.PerformanceControls
import kotlinx.coroutines.flow.FlowCollector
import com.lanrenor.platinumleague.shared.feature.performancesingle.repo.model.ContestantSlotView

class ControlsCollector(
    private val downstream: FlowCollector<PerformanceControls>
) : FlowCollector<ContestantSlotView> {
    /**
     * The value's isVisible becomes isPublished, and the other three flags are copied under the
     * same names.
     */
    override suspend fun emit(value: ContestantSlotView) =
        downstream.emit(
            PerformanceControls(
                isLocked = value.isLocked,
                isFinal = value.isFinal,
                isPublished = value.isVisible,
                isSubmitted = value.isSubmitted
            )
        )
}
