/*
 * Merges each emitted list of EventResult values into one result. It then starts or resets the
 * tournament timer on SydaZoImpl and forwards the merged result downstream.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import app.competition.EventResult
import kotlinx.coroutines.flow.FlowCollector

internal class `SpecialInlinedMap2$Collector`(
    @JvmField
    val `$downstream`: FlowCollector<EventResult>,
    @JvmField
    val `this$0`: SydaZoImpl
) : FlowCollector<List<EventResult>> {
    override suspend fun emit(value: List<EventResult>) {
        // Merges all results into one, summing their counts
        val value = value.reduce { acc, eventResult: EventResult ->
            acc.copy(
                numberOfContestants = eventResult.numberOfContestants + acc.numberOfContestants,
                numberOfJudgeSlotsAssigned =
                eventResult.numberOfJudgeSlotsAssigned + acc.numberOfJudgeSlotsAssigned,
                showEmptyState = acc.showEmptyState && eventResult.showEmptyState
            )
        }
        // With a start date, the date and time go to scheduleTournamentTimer. Without one,
        // timerState is set to 0.
        if (value.tournamentStartDate != null) {
            `this$0`.scheduleTournamentTimer(
                value.tournamentStartDate,
                value.tournamentStartTime
            )
        } else {
            `this$0`.timerState.value = 0L
        }
        `$downstream`.emit(value)
    }
}
