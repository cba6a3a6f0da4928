package com.lanrenor.platinumleague.shared.feature.judging.melmenia

import buttonstate.toPresentable
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList
import app.presence.UserStatus
import app.slotstatus.SlotStatus

/**
 * Maps the selected slot, its slot status and the user status to the performance state.
 */
internal class PerformanceStateLambda {
    /**
     * A null slot is passed through unchanged; toPresentable takes the user status before the slot
     * status.
     */
    suspend operator fun invoke(
        slot: JudgingPerformanceList.InQueueContestantSlot?,
        self: SlotStatus,
        userStatus: UserStatus,
    ) = slot.toPresentable(userStatus, self)
}
