package com.lanrenor.platinumleague.shared.feature.performancesingle

import mapper.toPerformanceMembers
import com.lanrenor.platinumleague.shared.feature.performancesingle.repo.model.ContestantSlotView
import app.presence.UserStatus

class JudgesCombiner {
    /**
     * All user statuses are passed unfiltered; toPerformanceMembers does any matching to members.
     */
    operator fun invoke(
        slot: ContestantSlotView,
        judgeSlots: List<ContestantSlotView.JudgeSlot>,
        userStatuses: List<UserStatus>
    ) = slot.toPerformanceMembers(judgeSlots, userStatuses)
}
