/*
 * Asks the view model's repository to observe slot status for the view model's name and the given
 * value. Every JudgeSlots that flow emits is relayed into the collector, and the call suspends
 * until that flow completes.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import judge.JudgeSlots
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class JudgeSlotStatusFlatMap(private val viewModel: SydaZoImpl) {
    suspend operator fun invoke(collector: FlowCollector<JudgeSlots>, value: String) {
        val flow = viewModel.judgeSlotStatusRepository.observeSlotStatus(
            viewModel.getName(),
            value
        )
        collector.emitAll(flow)
    }
}
