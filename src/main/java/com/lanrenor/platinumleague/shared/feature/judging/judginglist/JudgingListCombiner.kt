/*
 * Turns a judging performance list, slot statuses and judge presence statuses into a presentable
 * judging list by delegating to toJudgingState.
 */
package com.lanrenor.platinumleague.shared.feature.judging.judginglist

import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList
import judging.PresentableJudgingList
import app.presence.UserStatus
import app.slotstatus.SlotStatus
import judging.search.toJudgingState

internal class JudgingListCombiner {
    /**
     * The arguments are passed in the opposite order from this signature: judges first, then slot
     * statuses.
     */
    suspend operator fun invoke(
        judgingModel: JudgingPerformanceList,
        asyncJudgingList: List<SlotStatus>,
        judgesList: List<UserStatus>
    ): PresentableJudgingList =
        judgingModel.toJudgingState(judgesList, asyncJudgingList)
}
