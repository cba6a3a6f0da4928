/*
 * Handles each refreshed in-queue slot. A present slot is pushed to refreshTrigger and may update
 * maxScore. A missing slot reports an error and then goes back to judging, unless a close was
 * already requested.
 */
package com.lanrenor.platinumleague.shared.feature.judging.realtimedeductionvideo

import app.judging.scoring.ScoringFormHelper
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList
import kotlinx.coroutines.delay

internal class RefreshInQueueSlotHandler(
    private val viewModel: RealtimeDeductionWithVideoViewModelImpl
) {
    suspend fun invoke(slot: JudgingPerformanceList.InQueueContestantSlot?) {
        if (slot == null) {
            // Skipping here avoids a duplicate error and a second close event while already
            // closing.
            if (!viewModel.isCloseRequested) {
                viewModel.invokeReportStateError("Unscored performance not found")
                // The one-second pause comes between the error report and the close event.
                delay(1_000)
                viewModel.closeEvents.emit(RealtimeDeductionAction.GoBackToJudging)
            }
            return
        }
        viewModel.refreshTrigger.emit(slot)
        // maxScore keeps its previous value when no execution deduction is extracted.
        ScoringFormHelper.extractExecutionDeduction(slot.scoringForm)
            ?.let { viewModel.maxScore.value = it.toDouble() }
    }
}
