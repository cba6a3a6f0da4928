/*
 * Copies each navigation value it receives into the view model's navigation holder, replacing the
 * previous one.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import app.competition.CompetitionNavigation

internal class NavigationStateUpdater(
    private val viewModel: VelteVelViewModelImpl,
) : suspend (CompetitionNavigation) -> Unit {
    override suspend fun invoke(navigation: CompetitionNavigation) {
        viewModel.navigationFlow.value = navigation
    }
}
