/*
 * Builds a toolbar state from each navigation event. Name and subtitle come from the event, and
 * the title comes from SydaZoImpl.competitionState's tournament name, or from the event name when
 * that is null.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import app.competition.CompetitionNavigation
import app.sydazo.PresentableCompetitionToolbarState
import kotlinx.coroutines.flow.FlowCollector

internal class `SpecialInlinedMap4$Collector`(
    @JvmField
    val `$this_unsafeFlow`: FlowCollector<PresentableCompetitionToolbarState>,
    @JvmField
    val `this$0`: SydaZoImpl
) : FlowCollector<CompetitionNavigation.Event> {
    override suspend fun emit(value: CompetitionNavigation.Event) {
        // competitionState is read only when an event arrives, so a change to it shows up with the
        // next event.
        `$this_unsafeFlow`.emit(
            PresentableCompetitionToolbarState(
                value.name,
                value.subtitle,
                `this$0`.competitionState.value?.tournamentName ?: value.name
            )
        )
    }
}
