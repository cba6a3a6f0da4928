/*
 * Maps a flow of CompetitionNavigation.Event into a flow of PresentableCompetitionToolbarState.
 * Each collect passes through SpecialInlinedMap4$Collector together with the SydaZoImpl that
 * supplies competitionState.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import app.competition.CompetitionNavigation
import app.sydazo.PresentableCompetitionToolbarState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class `SpecialInlinedMap4$Flow`(
    @JvmField
    val `$this_unsafeFlow`: Flow<CompetitionNavigation.Event>,
    @JvmField
    val `this$0`: SydaZoImpl
) : Flow<PresentableCompetitionToolbarState> {
    override suspend fun collect(collector: FlowCollector<PresentableCompetitionToolbarState>) {
        `$this_unsafeFlow`.collect(`SpecialInlinedMap4$Collector`(collector, `this$0`))
    }
}
