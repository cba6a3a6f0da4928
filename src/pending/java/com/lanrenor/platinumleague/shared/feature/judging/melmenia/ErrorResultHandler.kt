/*
 * Turns an error result into an error state and hands it to the view model to display.
 */
package com.lanrenor.platinumleague.shared.feature.judging.melmenia

import com.lanrenor.platinumleague.shared.core.Result
import com.lanrenor.platinumleague.shared.core.toErrorState

internal class ErrorResultHandler(
    private val viewModel: JudgingMelmeNiaViewModelImpl
) {

    suspend operator fun invoke(result: Result) {
        // Any other result is ignored.
        if (result is Result.Error) {
            val error = result.toErrorState()
            viewModel.showError(error)
        }
    }
}
