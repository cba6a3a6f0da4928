/*
 * Builds a contestant's details from a slot, its optional slot status and the presence status of
 * the slot's user.
 */
package com.lanrenor.platinumleague.shared.feature.performancesingle

import app.performance.mapper.toDetails
import com.lanrenor.platinumleague.shared.feature.performancesingle.repo.model.ContestantSlotView
import app.presence.UserStatus
import app.slotstatus.SlotStatus

class ContestantCombiner {
    /**
     * The user argument is the first status whose userId equals slot.userId, or null if none
     * matches.
     */
    operator fun invoke(
        slot: ContestantSlotView,
        status: SlotStatus?,
        userStatuses: List<UserStatus>
    ) = toDetails(slot, status, userStatuses.find { it.userId == slot.userId })
}
