/*
 * Wraps an upstream flow so that each collected value passes through
 * EditCompetitionDetailsMapCollector before it reaches the downstream collector.
 */
package com.lanrenor.platinumleague.repository.events

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EditCompetitionDetailsMap(private val upstream: Flow<Any?>) :
    Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(EditCompetitionDetailsMapCollector(collector))
    }
}
