/*
 * Lists what the realtime deduction screen can ask for: going back to judging, showing an exit
 * confirmation, or opening one of two destinations for a contestant slot by its id.
 */
package com.lanrenor.platinumleague.shared.feature.judging.realtimedeductionvideo

sealed class RealtimeDeductionAction {
    data object GoBackToJudging : RealtimeDeductionAction()
    data object ShowExitConfirmationDialog : RealtimeDeductionAction()
    data class OpenRealtimeDeductionWithVideo(
        val contestantSlotId: String
    ) : RealtimeDeductionAction()
    data class OpenPrisaVio(
        val contestantSlotId: String,
        val prefillDeduction: String?
    ) : RealtimeDeductionAction()
}
