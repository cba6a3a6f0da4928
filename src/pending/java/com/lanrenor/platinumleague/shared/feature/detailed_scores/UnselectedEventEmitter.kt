/*
 * Used as an onStart action. It gives an event's score slot an initial null when the event is not
 * selected at the moment collection starts.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel
import app.competition.CompetitionNavigation
import kotlinx.coroutines.flow.FlowCollector

internal class UnselectedEventEmitter(
    private val viewModel: VelteVelViewModelImpl,
    private val event: CompetitionNavigation.Event,
) : suspend FlowCollector<VelteVel?>.() -> Unit {
    override suspend fun invoke(collector: FlowCollector<VelteVel?>) {
        // Reads the selection once, at start. A selected event emits nothing here and waits for
        // its own scores.
        if (!viewModel.selectedEventIdsFlow.value.contains(event.id)) {
            collector.emit(null)
        }
    }
}
