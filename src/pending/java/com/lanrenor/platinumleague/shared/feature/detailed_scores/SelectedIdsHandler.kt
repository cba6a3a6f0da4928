package com.lanrenor.platinumleague.shared.feature.detailed_scores

class SelectedIdsHandler(private val viewModel: VelteVelViewModelImpl) {
    
    /**
     * Replaces the view model's selectedIds with each received set.
     */
    suspend fun handle(ids: Set<String>) {
        viewModel.selectedIds.value = ids
    }
}
