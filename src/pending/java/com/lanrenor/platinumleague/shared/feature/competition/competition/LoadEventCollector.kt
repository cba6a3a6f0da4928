/*
 * For each upstream value, loads the event's fixtures from the competition repository on the IO
 * dispatcher and emits the resulting EventResult or null. When nothing loads, the event's id is
 * removed from the expanded set. An error result is also mapped and passed to the view model's
 * error handling.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import com.lanrenor.platinumleague.shared.core.ErrorStateMapper
import com.lanrenor.platinumleague.shared.core.Result
import app.competition.CompetitionNavigation
import app.competition.EventResult
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

class LoadEventCollector(
    private val collector: FlowCollector<Any?>,
    private val viewModel: SydaZoImpl,
    private val event: CompetitionNavigation.Event
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Only the arrival of a value matters: true and false both trigger a load, and a
        // non-Boolean throws.
        value as Boolean
        // Only the first emission is used; an empty fixtures flow gives null, handled like missing
        // data.
        val result = viewModel.competitionRepository
            .loadFixtures(event.id)
            .flowOn(Dispatchers.IO)
            .firstOrNull() as Result<*>?
        val data = result?.data as EventResult?
        if (data == null) {
            // Drop the event from the expanded ones when it could not be loaded.
            viewModel.expandedState.value = viewModel.expandedState.value
                .toMutableList()
                .apply { if (contains(event.id)) remove(event.id) }
                .toSet()

            if (result is Result.Error) {
                viewModel.handleErrorState(
                    ErrorStateMapper.map(result)
                )
            }
        }
        collector.emit(data)
    }
}
