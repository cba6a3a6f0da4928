/*
 * Hands a final-score list straight to the view model's finalScoreState.
 */
package com.lanrenor.platinumleague.shared.feature.performancesingle

suspend fun forwardFinalScores(impl: PerformanceSingleViewModelImpl, list: List<Any>) {
    impl.finalScoreState.emit(list)
}
