/*
 * Turns each emitted contestant slot into the list of its judge slot ids in judgeSlots order. An
 * empty judgeSlots gives an empty list.
 */
package com.lanrenor.platinumleague.shared.feature.performancesingle

import kotlinx.coroutines.flow.FlowCollector
import com.lanrenor.platinumleague.shared.feature.performancesingle.repo.model.ContestantSlotView

class JudgeSlotIdsCollector(
    private val downstream: FlowCollector<List<String>>
) : FlowCollector<ContestantSlotView> {
    override suspend fun emit(value: ContestantSlotView) =
        downstream.emit(value.judgeSlots.map { it.judgeSlotId })
}
