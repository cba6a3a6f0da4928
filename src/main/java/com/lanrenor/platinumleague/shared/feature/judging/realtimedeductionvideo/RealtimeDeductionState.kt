/*
 * Models the screen's two phases: before finishing, it holds the markers, the running total
 * deduction and whether the deduction buttons are enabled; after finishing, it holds the markers,
 * the contestant data and the final score.
 */
package com.lanrenor.platinumleague.shared.feature.judging.realtimedeductionvideo

import app.judging.viewmodel.PresentableDeductionContestantData
import app.judging.viewmodel.ScoredPin

sealed class RealtimeDeductionState {
    data class RealtimeDeductionNotFinished(
        val markers: List<ScoredPin>,
        val totalDeduction: Double,
        val isDeductionButtonsEnabled: Boolean,
    ) : RealtimeDeductionState()

    data class RealtimeDeductionFinished(
        val markers: List<ScoredPin>,
        val contestantData: PresentableDeductionContestantData,
        val finalScore: Double,
    ) : RealtimeDeductionState()
}
