/*
 * Builds a flow of per-event scores, one slot per event in event order, and sends the combined
 * lists to the collector. Each slot starts as null while its event is unselected. Its scores flow
 * starts once the event id first shows up in the view model's selected ids.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel
import app.competition.CompetitionNavigation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

internal class EventScoresTransform(
    private val viewModel: VelteVelViewModelImpl,
) : suspend (FlowCollector<List<VelteVel?>>, List<CompetitionNavigation.Event>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<List<VelteVel?>>,
        events: List<CompetitionNavigation.Event>
    ) {
        // filter keeps only true, and distinctUntilChanged then lets just the first true through.
        // So the scores flow is subscribed to once and is not restarted when the selection changes
        // later.
        val eventScoresFlows = events.map { event ->
            viewModel.selectedEventIdsFlow
                .map { event.id in it }
                .filter { it }
                .distinctUntilChanged()
                .flatMapLatest {
                    viewModel.getEventScoresFlow(event.id)
                }
                .onStart(emitUnselectedEvent(event))
        }

        // combine emits only after every slot has a value. A selected event holds back the list
        // until its scores arrive.
        collector.emitAll(combine(eventScoresFlows) { scores -> scores.toList() })
    }

    private fun emitUnselectedEvent(event: CompetitionNavigation.Event) =
        UnselectedEventEmitter(
            viewModel = viewModel,
            event = event
        )
}
