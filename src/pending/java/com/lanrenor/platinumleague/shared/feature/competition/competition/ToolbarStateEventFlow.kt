/*
 * Turns a CompetitionNavigation flow into a flow of the event with the given id. Each collect call
 * collects upstream through a new ToolbarStateEventCollector.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import app.competition.CompetitionNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ToolbarStateEventFlow(
    @JvmField
    val `$this_unsafeFlow`: Flow<CompetitionNavigation>,
    @JvmField
    val `$eventId`: String
) : Flow<CompetitionNavigation.Event> {
    override suspend fun collect(collector: FlowCollector<CompetitionNavigation.Event>) {
        `$this_unsafeFlow`.collect(ToolbarStateEventCollector(collector, `$eventId`))
    }
}
