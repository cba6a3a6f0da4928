package com.lanrenor.platinumleague.shared.feature.performancesingle

import kotlinx.coroutines.flow.FlowCollector
import com.lanrenor.platinumleague.shared.feature.performancesingle.repo.model.ContestantSlotView

/**
 * Maps each [ContestantSlotView] to the user ids of the slot and of its judge slots
 * before forwarding (the `mapNotNull { ... }` of the contestant-slot flow).
 */
class SlotUserIdsCollector(private val collector: FlowCollector<List<String>>) : FlowCollector<ContestantSlotView> {
    override suspend fun emit(value: ContestantSlotView) {
        // The slot's own id comes first and is dropped when null; judge ids follow in order,
        // duplicates kept. For example, "a" with judges "b","c" gives [a, b, c].
        val userIds = listOfNotNull(value.userId) + value.judgeSlots.map { it.userId }
        // An empty list is still emitted.
        collector.emit(userIds)
    }
}
