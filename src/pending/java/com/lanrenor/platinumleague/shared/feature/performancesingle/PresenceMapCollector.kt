package com.lanrenor.platinumleague.shared.feature.performancesingle

import app.presence.PresenceList
import kotlinx.coroutines.flow.FlowCollector
import com.lanrenor.platinumleague.shared.feature.performancesingle.repo.model.ContestantSlotView

/**
 * Maps each [PresenceList] to its [PresenceList.items] list before forwarding
 * (the `.map { it.items() }` of the presence flow).
 */
class PresenceMapCollector(private val collector: FlowCollector<List<ContestantSlotView.JudgeSlot>>) : FlowCollector<PresenceList> {
    /**
     * Exactly one list goes out per PresenceList, in the same order; errors from items() reach the
     * caller.
     */
    override suspend fun emit(value: PresenceList) {
        collector.emit(value.items())
    }
}
