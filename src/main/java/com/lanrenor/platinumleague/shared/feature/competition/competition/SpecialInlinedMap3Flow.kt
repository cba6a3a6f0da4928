/*
 * Turns a CompetitionNavigation flow into a Boolean flow. Each collect call collects upstream
 * through a new SpecialInlinedMap3$Collector that wraps the caller's collector.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import app.competition.CompetitionNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class `SpecialInlinedMap3$Flow`(@JvmField val `$this_unsafeFlow`: Flow<CompetitionNavigation>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        `$this_unsafeFlow`.collect(`SpecialInlinedMap3$Collector`(collector))
    }
}
