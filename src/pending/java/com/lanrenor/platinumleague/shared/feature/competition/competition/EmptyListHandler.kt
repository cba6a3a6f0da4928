/*
 * Marks the view model loaded when an event list arrives that holds at least one event.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import com.lanrenor.platinumleague.shared.core.LoadState
import kotlinx.coroutines.flow.FlowCollector
import app.competition.CompetitionNavigation.Event

class EmptyListHandler(private val viewModel: SydaZoImpl) :
    FlowCollector<List<Event>> {

    override suspend fun emit(value: List<Event>) {
        // An empty list leaves the load state unchanged.
        if (value.isNotEmpty()) {
            viewModel.handleLoadState(LoadState.Loaded)
        }
    }

}
