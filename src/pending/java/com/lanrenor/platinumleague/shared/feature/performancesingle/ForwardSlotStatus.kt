/*
 * Forwards a slot status, null included, to the view model's contestantState.
 */
package com.lanrenor.platinumleague.shared.feature.performancesingle

import app.slotstatus.SlotStatus

suspend fun forwardSlotStatus(impl: PerformanceSingleViewModelImpl, status: SlotStatus?) {
    impl.contestantState.emit(status)
}
