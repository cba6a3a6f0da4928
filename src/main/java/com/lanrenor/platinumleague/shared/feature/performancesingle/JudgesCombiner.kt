/*
 * Builds the performance's member list from a contestant slot, user presence statuses and judge
 * statuses, passing all three unchanged to toPerformanceMembers.
 */
package com.lanrenor.platinumleague.shared.feature.performancesingle

import app.performance.mapper.toPerformanceMembers
import app.judge3.JudgeStatus
import com.lanrenor.platinumleague.shared.feature.performancesingle.repo.model.ContestantSlotView
import app.presence.UserStatus

class JudgesCombiner {
    operator fun invoke(
        slot: ContestantSlotView,
        userStatuses: List<UserStatus>,
        judgeStatuses: List<JudgeStatus>
    ) = toPerformanceMembers(slot, userStatuses, judgeStatuses)
}
