/*
 * Forwards each performance list to the view model's performanceFlow, suspending until that emit
 * returns.
 */
package com.lanrenor.platinumleague.shared.feature.judging.melmenia

import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList

internal class PerformanceListHandler(
    private val viewModel: JudgingMelmeNiaViewModelImpl
) {

    suspend operator fun invoke(list: JudgingPerformanceList) {
        viewModel.performanceFlow.emit(list)
    }
}
