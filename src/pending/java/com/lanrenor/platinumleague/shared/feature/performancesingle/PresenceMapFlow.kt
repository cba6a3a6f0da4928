/*
 * Turns a presence-list flow into a flow of item lists by wrapping each downstream collector.
 */
package com.lanrenor.platinumleague.shared.feature.performancesingle

import app.presence.PresenceList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.lanrenor.platinumleague.shared.feature.performancesingle.repo.model.ContestantSlotView

/**
 * Flow of the items of each [PresenceList] emitted by [upstream].
 */
class PresenceMapFlow(private val upstream: Flow<PresenceList>) : Flow<List<ContestantSlotView.JudgeSlot>> {
    /**
     * Each call collects upstream anew, so collectors share no state.
     */
    override suspend fun collect(collector: FlowCollector<List<ContestantSlotView.JudgeSlot>>) {
        // Each presence list arrives as its items(), in upstream order.
        upstream.collect(PresenceMapCollector(collector))
    }
}
