/*
 * Flow wrapper that routes every upstream value through
 * JudgingListViewModelImplPresenceMap2Collector, which turns presence responses into their items.
 */
package com.lanrenor.platinumleague.shared.feature.judging.judginglist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JudgingListViewModelImplPresenceMap2(
    private val upstream: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect starts a separate upstream collection.
        upstream.collect(JudgingListViewModelImplPresenceMap2Collector(collector))
    }
}
