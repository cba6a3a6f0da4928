/*
 * Builds the toolbar state for the judging list: the apparatus name as the title, plus a realtime
 * deduction flag and the reordering flag passed in.
 */
package com.lanrenor.platinumleague.shared.feature.judging.judginglist

import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList
import judging.PresentableJudgingListRealtimeDeductionState
import judging.PresentableJudgingListToolbarState

internal class ToolbarStateCombiner {
    suspend operator fun invoke(
        canUseReordering: Boolean,
        data: JudgingPerformanceList
    ): PresentableJudgingListToolbarState =
        PresentableJudgingListToolbarState(
            title = data.apparatusName,
            realtimeDeductionState = PresentableJudgingListRealtimeDeductionState(
                // Only relevant when deduction on tap is available; then any queued slot with score entry counts
                if (!data.canUseDeductionOnTap) false else {
                    // Flattens the contestant slots of every turnus and rotation into one list;
                    // with an empty queue it stays empty, so any() gives false.
                    val performers = mutableListOf<JudgingPerformanceList.InQueueContestantSlot>()
                    data.inQueue.turnusesAndRotations.forEach {
                        performers.addAll(it.contestantSlots)
                    }
                    // For example, rotations holding slots [disabled] and [disabled, enabled] give
                    // true, because one enabled slot is enough.
                    performers.any { performer -> performer.isScoreEntryEnabled }
                },
                canUseReordering
            )
        )
}
