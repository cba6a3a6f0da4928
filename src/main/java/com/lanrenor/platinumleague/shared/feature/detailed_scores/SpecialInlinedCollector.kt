/*
 * Flattens the grouped events of each navigation value into one list and passes it downstream; a
 * null value yields an empty list.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import app.competition.CompetitionNavigation
import app.competition.CompetitionNavigation.Event
import kotlinx.coroutines.flow.FlowCollector

class SpecialInlinedCollector(
    private val f: FlowCollector<List<Event>>
) : FlowCollector<CompetitionNavigation?> {
    override suspend fun emit(value: CompetitionNavigation?) {
        f.emit((value?.eventsGrouped ?: emptyList()).flatten())
    }
}
