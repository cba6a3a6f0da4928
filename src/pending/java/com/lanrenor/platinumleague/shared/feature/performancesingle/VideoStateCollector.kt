/*
 * Converts each emitted contestant slot into a VideoState with toRecordingInfo and sends it
 * downstream, one emission per slot.
 */
package com.lanrenor.platinumleague.shared.feature.performancesingle

import app.contestant.performance.VideoState
import kotlinx.coroutines.flow.FlowCollector
import mapper.toRecordingInfo
import com.lanrenor.platinumleague.shared.feature.performancesingle.repo.model.ContestantSlotView

class VideoStateCollector(
    private val downstream: FlowCollector<VideoState>
) : FlowCollector<ContestantSlotView> {
    override suspend fun emit(value: ContestantSlotView) =
        downstream.emit(value.toRecordingInfo())
}
