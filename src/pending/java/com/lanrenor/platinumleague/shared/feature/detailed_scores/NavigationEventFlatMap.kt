/*
 * Forwards to a collector every event that findEventById returns for one id, as the view model's
 * navigation flow emits.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import app.competition.CompetitionNavigation
import competition.findEventById
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapNotNull

class NavigationEventFlatMap(private val viewModel: VelteVelViewModelImpl) {
    suspend fun transform(collector: FlowCollector<CompetitionNavigation.Event2>, eventId: String) {
        // mapNotNull drops null navigation values and null lookups alike, and emitAll suspends
        // here until the navigation flow completes.
        collector.emitAll(viewModel.navigationEvents.mapNotNull { nav ->
            nav?.findEventById(eventId)
        })
    }
}
