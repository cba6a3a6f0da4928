/*
 * Sets the view model's load state to Loaded for each selected slot it receives, whatever that
 * slot holds.
 */
package com.lanrenor.platinumleague.shared.feature.judging.melmenia

import com.lanrenor.platinumleague.shared.core.LoadState
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList

internal class SlotSelectedHandler(
    private val viewModel: JudgingMelmeNiaViewModelImpl
) {

    suspend operator fun invoke(slot: JudgingPerformanceList.InQueueContestantSlot) {
        viewModel.setLoadState(LoadState.Loaded)
    }
}
