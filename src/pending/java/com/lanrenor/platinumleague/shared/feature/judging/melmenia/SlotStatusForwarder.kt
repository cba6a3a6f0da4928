package com.lanrenor.platinumleague.shared.feature.judging.melmenia

import app.slotstatus.SlotStatus

/**
 * `{ _slotStatusFlow.emit(it) }`: forwards each slot status to the view model's flow.
 */
internal class SlotStatusForwarder(
    private val viewModel: JudgingMelmeNiaViewModelImpl,
) {
    suspend operator fun invoke(slotStatus: SlotStatus) {
        // Statuses are forwarded one at a time in arrival order, and emit may suspend the caller.
        viewModel._slotStatusFlow.emit(slotStatus)
    }
}
