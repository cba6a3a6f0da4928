/*
 * Chooses where to go after a contestant is done and sends that choice through closeEvents. A
 * non-null slot id opens realtime deduction with video for that slot, and null returns to judging.
 */
package com.lanrenor.platinumleague.shared.feature.judging.realtimedeductionvideo

internal class OpenNextContestantAction(
    private val contestantSlotId: String?,
    private val viewModel: RealtimeDeductionWithVideoViewModelImpl
) {
    suspend fun invoke() {
        if (contestantSlotId != null) {
            viewModel.closeEvents.emit(
                RealtimeDeductionAction.OpenRealtimeDeductionWithVideo(
                    contestantSlotId
                )
            )
        } else {
            viewModel.closeEvents.emit(
                RealtimeDeductionAction.GoBackToJudging
            )
        }
    }
}
