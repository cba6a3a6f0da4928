/*
 * Filters the presentable judging list by each search query emitted upstream, and sends the
 * matching subset downstream.
 */
package com.lanrenor.platinumleague.shared.feature.judging.judginglist

import kotlinx.coroutines.flow.FlowCollector
import judging.PresentableJudgingList
import judging.search.filterByQuery

class JudgingListViewModelImplJudgingListCollector(
    private val downstream: FlowCollector<Any?>,
    private val presentableList: PresentableJudgingList
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The hard cast throws ClassCastException for anything that is not a String, including
        // null, and that ends the collection.
        val query = value as String
        downstream.emit(presentableList.filterByQuery(query))
    }
}
