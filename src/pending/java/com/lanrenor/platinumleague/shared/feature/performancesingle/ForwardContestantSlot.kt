/*
 * Pushes one contestant slot into the view model's contestantSlotState, suspending for as long as
 * that emit does.
 */
package com.lanrenor.platinumleague.shared.feature.performancesingle

import com.lanrenor.platinumleague.shared.feature.performancesingle.repo.model.ContestantSlotView

suspend fun forwardContestantSlot(impl: PerformanceSingleViewModelImpl, slot: ContestantSlotView) {
    impl.contestantSlotState.emit(slot)
}
