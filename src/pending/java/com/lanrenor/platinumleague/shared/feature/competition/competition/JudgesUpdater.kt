/*
 * Stores the given list as the view model's judges state.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

class JudgesUpdater(
    private val viewModel: SydaZoImpl
) {
    suspend fun invoke(list: List<*>) {
        viewModel.judgesState.value = list
    }
}
