/*
 * For a given presentable list, it re-emits the list filtered by each value of the view model's
 * search query state.
 */
package com.lanrenor.platinumleague.shared.feature.judging.judginglist

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import judging.PresentableJudgingList

class JudgingListViewModelImplSearchTransform(private val viewModel: JudgingListViewModelImpl) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, presentableList: PresentableJudgingList) =
        collector.emitAll(JudgingListViewModelImplJudgingListMap(viewModel.searchQueryState, presentableList))
}
