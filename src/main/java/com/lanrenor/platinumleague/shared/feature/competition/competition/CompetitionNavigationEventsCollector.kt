/*
 * Turns each CompetitionNavigation value from upstream into one flat list of its grouped events
 * and passes that list downstream.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import app.competition.CompetitionNavigation
import kotlinx.coroutines.flow.FlowCollector

internal class CompetitionNavigationEventsCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      val navigation = value as CompetitionNavigation
      downstream.emit(navigation.eventsGrouped.flatten())
    }
}
