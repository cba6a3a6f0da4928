/*
 * Streams a competition's load results into the collector, passing each error result to the shared
 * error handler and emitting only the non-null values.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import app.competition.EventResult
import com.lanrenor.platinumleague.shared.core.ErrorStateMapper
import com.lanrenor.platinumleague.shared.core.Result
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

/**
 * Loads the competition for the given id, reports errors and emits only successful values.
 */
internal suspend fun SydaZoImpl.emitCompetitionEvents(
    collector: FlowCollector<EventResult>,
    competitionId: String
) {
    // emitAll suspends until the repository flow finishes.
    collector.emitAll(
        competitionRepository.loadCompetition(competitionId)
            .onEach { result ->
                if (result is Result.Error) {
                    // Errors are only reported here; mapNotNull below then drops any result whose
                    // value is null.
                    handleErrorState(ErrorStateMapper.map(result))
                }
            }
            .mapNotNull { it.value }
    )
}
