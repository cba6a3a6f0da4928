/*
 * Applies each navigation update to the view model: it marks loading done when there are several
 * events, seeds the expanded and selected state from the first event, then stores the navigation.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import com.lanrenor.platinumleague.shared.core.LoadState
import kotlinx.coroutines.flow.FlowCollector
import app.competition.CompetitionNavigation

class EventSelectionCollector(private val viewModel: SydaZoImpl) :
    FlowCollector<CompetitionNavigation> {
        
    override suspend fun emit(value: CompetitionNavigation) {
        if (value.eventsGrouped
                .toList()
                .size > 1
        ) {
            viewModel.handleLoadState(LoadState.Loaded)
        }

        // Seeds only an empty set; with no events the set becomes {null}, which is not empty, so
        // later updates skip this step.
        if (viewModel.expandedState.value.isEmpty()) {
            viewModel.expandedState.value =
                setOf(value.eventsGrouped.toList().firstOrNull()?.id)
        }

        if (viewModel.selectedEventState.value == null) {
            viewModel.selectedEventState.value = value.eventsGrouped
                .toList()
                .firstOrNull()?.id
        }
        viewModel.competitionState.value = value
    }
}
