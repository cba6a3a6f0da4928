/*
 * Builds the competition screen's event-list stream from the shared competition state by running
 * the state, id and event mappers in turn.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import app.competition.EventResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull

/**
 * Entry point for competition screen state.
 */
internal suspend fun SydaZoImpl.emitCompetitionState(
    collector: FlowCollector<List<EventResult>>,
    competitionId: String
) {
    // Null state values are skipped, so the mappers see only non-null competitions.
    val competitions = competitionState.filterNotNull()

    mapCompetitionIds(mapCompetitionStates(competitions))
        .let { mapCompetitionEvents(it, competitionId, this) }
        .let { collector.emitAll(it) }
}
