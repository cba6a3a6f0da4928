/*
 * Stores each emitted event list in the view model's eventsState, replacing the previous list.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import kotlinx.coroutines.flow.FlowCollector
import app.competition.CompetitionNavigation.Event

class EventsListUpdater(private val viewModel: SydaZoImpl) :
    FlowCollector<List<Event>> {

    override suspend fun emit(value: List<Event>) {
        viewModel.eventsState.value = value
    }

}
