/*
 * Stores each received navigation event as the view model's selected event, replacing the previous
 * one.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import app.competition.CompetitionNavigation

class SelectedEventCollector(private val viewModel: VelteVelViewModelImpl) {
    suspend operator fun invoke(it: CompetitionNavigation.Event2) {
        viewModel.selectedEvent.value = it
    }
}
