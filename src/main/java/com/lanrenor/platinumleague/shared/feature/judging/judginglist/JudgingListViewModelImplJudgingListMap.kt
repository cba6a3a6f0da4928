/*
 * A hand-built map operator: it pairs a query flow with one fixed presentable list, so each query
 * yields a filtered list.
 */
package com.lanrenor.platinumleague.shared.feature.judging.judginglist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import judging.PresentableJudgingList

class JudgingListViewModelImplJudgingListMap(
    private val upstream: Flow<Any?>,
    private val presentableList: PresentableJudgingList
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Every collect subscribes to upstream again with a new collector, so several collectors
        // each get their own run of queries.
        upstream.collect(JudgingListViewModelImplJudgingListCollector(collector, presentableList))
    }
}
