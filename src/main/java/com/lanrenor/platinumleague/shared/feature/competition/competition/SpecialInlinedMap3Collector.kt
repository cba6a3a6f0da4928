/*
 * Maps each CompetitionNavigation coming from upstream to a Boolean and emits it to the wrapped
 * downstream collector. SpecialInlinedMap3$Flow creates it.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import app.competition.CompetitionNavigation
import kotlinx.coroutines.flow.FlowCollector

internal class `SpecialInlinedMap3$Collector`(@JvmField val `$this_unsafeFlow`: FlowCollector<Boolean>) :
    FlowCollector<CompetitionNavigation> {
    override suspend fun emit(value: CompetitionNavigation) {
        // True when any group holds at most one event
        `$this_unsafeFlow`.emit(
            value.eventsGrouped.map { it.size }.any {
                // An empty eventsGrouped gives false. Group sizes [3, 1] give true, and [2, 4]
                // give false.
                it <= 1
            }
        )
    }
}
