package com.lanrenor.platinumleague.shared.feature.performancesingle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.lanrenor.platinumleague.shared.feature.performancesingle.repo.model.ContestantSlotView

/**
 * Flow of the user ids of each [ContestantSlotView] emitted by [upstream].
 */
class SlotUserIdsFlow(private val upstream: Flow<ContestantSlotView>) : Flow<List<String>> {
    /**
     * Each collect starts a fresh pass over upstream, so upstream runs once per collector.
     */
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect(SlotUserIdsCollector(collector))
    }
}
