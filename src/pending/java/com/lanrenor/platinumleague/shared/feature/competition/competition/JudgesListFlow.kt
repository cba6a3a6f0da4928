/*
 * Maps every SlotStatusResponse from the source to its items through JudgesListCollector,
 * restarting the source on each collect.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JudgesListFlow(
    private val source: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(JudgesListCollector(collector))
    }
}
