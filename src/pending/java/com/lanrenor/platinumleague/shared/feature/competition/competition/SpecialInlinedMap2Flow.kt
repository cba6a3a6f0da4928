/*
 * Turns a flow of EventResult lists into a flow of single merged EventResults. Each collect wraps
 * the caller in SpecialInlinedMap2$Collector, which also updates timer state on SydaZoImpl.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import app.competition.EventResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class `SpecialInlinedMap2$Flow`(
    @JvmField
    val `$this_unsafeFlow`: Flow<List<EventResult>>,
    @JvmField
    val `this$0`: SydaZoImpl
) : Flow<EventResult> {
    override suspend fun collect(collector: FlowCollector<EventResult>) {
        `$this_unsafeFlow`.collect(`SpecialInlinedMap2$Collector`(collector, `this$0`))
    }
}
