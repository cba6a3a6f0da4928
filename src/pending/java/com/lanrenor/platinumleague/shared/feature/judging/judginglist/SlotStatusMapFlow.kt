/*
 * Maps each upstream SlotStatusResponse to its statuses list by collecting through
 * SlotStatusMapCollector.
 */
package com.lanrenor.platinumleague.shared.feature.judging.judginglist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SlotStatusMapFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(
        collector: FlowCollector<Any?>
    ) = upstream.collect(
        SlotStatusMapCollector(collector)
    )
}
