/*
 * Flow wrapper that routes every upstream value through
 * JudgingListViewModelImplPresenceMap1Collector before it reaches the downstream collector.
 */
package com.lanrenor.platinumleague.shared.feature.judging.judginglist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JudgingListViewModelImplPresenceMap1(
    private val upstream: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect starts a separate upstream collection.
        upstream.collect(JudgingListViewModelImplPresenceMap1Collector(collector))
    }
}
