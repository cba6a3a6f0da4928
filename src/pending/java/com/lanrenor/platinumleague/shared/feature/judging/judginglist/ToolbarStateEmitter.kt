/*
 * Sends a toolbar state to the view model's UI event channel.
 */
package com.lanrenor.platinumleague.shared.feature.judging.judginglist

import judging.PresentableJudgingListToolbarState

internal class ToolbarStateEmitter(private val viewModel: JudgingListViewModelImpl) {
    /**
     * Suspends for as long as the channel's emit suspends.
     */
    suspend operator fun invoke(state: PresentableJudgingListToolbarState) =
        viewModel.uiEventChannel.emit(state)
}
