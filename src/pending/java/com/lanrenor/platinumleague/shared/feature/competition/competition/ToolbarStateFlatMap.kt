/*
 * Drops null competitionState values, builds ToolbarStateMapNotNull from the rest plus the given
 * string, and forwards all of its emissions until it completes.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.emitAll

internal inline suspend fun SydaZoImpl.toolbarStateFlatMap(
    collector: FlowCollector<Any>,
    value: String,
) {
    val toolbarStateMapNotNullValue = ToolbarStateMapNotNull(competitionState.filterNotNull(), value)

    collector.emitAll(toolbarStateMapNotNullValue)
}
