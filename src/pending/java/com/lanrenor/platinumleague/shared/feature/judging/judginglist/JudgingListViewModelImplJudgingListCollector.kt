package com.lanrenor.platinumleague.shared.feature.judging.judginglist

import kotlinx.coroutines.flow.FlowCollector
import judging.PresentableJudgingList
import judging.search.JudgingSearch

class JudgingListViewModelImplJudgingListCollector(
    private val downstream: FlowCollector<Any?>,
    private val presentableList: PresentableJudgingList
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Upstream must emit non-null String queries; each one refilters the same presentableList
        // given at construction.
        val query = value as String
        downstream.emit(JudgingSearch.filterByQuery(presentableList, query))
    }
}
