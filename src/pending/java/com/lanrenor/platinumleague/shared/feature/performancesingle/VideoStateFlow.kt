/*
 * Turns a flow of contestant slots into a flow of VideoState. Each collect wraps the collector in
 * a new VideoStateCollector and collects upstream with it.
 */
package com.lanrenor.platinumleague.shared.feature.performancesingle

import app.contestant.performance.VideoState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.lanrenor.platinumleague.shared.feature.performancesingle.repo.model.ContestantSlotView

class VideoStateFlow(
    private val upstream: Flow<ContestantSlotView>
) : Flow<VideoState> {
    override suspend fun collect(collector: FlowCollector<VideoState>) =
        upstream.collect(VideoStateCollector(collector))
}
