/*
 * Navigation requests from realtime deduction; only OpenPrisaVio carries data, and its
 * prefillDeduction may be null.
 */
package com.lanrenor.platinumleague.shared.feature.judging.realtimededuction

sealed class RealtimeDeductionAction {
    data class OpenPrisaVio(
        val contestantSlotId: String,
        val prefillDeduction: String?
    ) : RealtimeDeductionAction()

    data object GoBackToMelmeNia : RealtimeDeductionAction()
    data object GoBackToJudgingList : RealtimeDeductionAction()
    data object ShowExitConfirmationDialog: RealtimeDeductionAction()
}
