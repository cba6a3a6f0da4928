/*
 * Ignores the saved value and moves on by passing its own contestantSlotId to
 * invokeOpenNextContestant.
 */
package com.lanrenor.platinumleague.shared.feature.judging.realtimedeductionvideo

internal class SaveScoreAction(
    private val viewModel: RealtimeDeductionWithVideoViewModelImpl,
    private val contestantSlotId: String
) {
    suspend fun invoke(value: Unit) {
        viewModel.invokeOpenNextContestant(contestantSlotId)
    }
}
