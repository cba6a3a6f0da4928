/*
 * Handles the DNS score submission step by moving the view model's load state to Loaded.
 */
package com.lanrenor.platinumleague.shared.feature.judging.judginglist

import com.lanrenor.platinumleague.shared.core.LoadState

internal class JudgingListViewModelImplSubmitDnsScore(private val viewModel: JudgingListViewModelImpl) {
    /**
     * The Unit argument is ignored.
     */
    suspend operator fun invoke(unit: Unit) {
        viewModel.loadWithState(LoadState.Loaded)
    }
}
