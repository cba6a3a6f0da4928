/*
 * Passes one judge-slot list, possibly empty, to the view model's judgeSlotState with no
 * filtering.
 */
package com.lanrenor.platinumleague.shared.feature.performancesingle

import com.lanrenor.platinumleague.shared.feature.performancesingle.repo.model.ContestantSlotView

suspend fun forwardJudgeSlots(impl: PerformanceSingleViewModelImpl, judgeSlots: List<ContestantSlotView.JudgeSlot>) {
    impl.judgeSlotState.emit(judgeSlots)
}
