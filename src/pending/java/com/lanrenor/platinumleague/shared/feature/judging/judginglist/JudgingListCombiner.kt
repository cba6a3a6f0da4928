package com.lanrenor.platinumleague.shared.feature.judging.judginglist

import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList
import judging.PresentableJudgingList
import judging.search.JudgingSearch

internal class JudgingListCombiner {
    suspend operator fun invoke(
        judgingModel: JudgingPerformanceList,
        asyncJudgingList: List<JudgingChangedPresentable>,
        judgesList: List<JudgePresentable>
    ): PresentableJudgingList =
        JudgingSearch.toJudgingState(judgingModel, judgesList, asyncJudgingList)
}
