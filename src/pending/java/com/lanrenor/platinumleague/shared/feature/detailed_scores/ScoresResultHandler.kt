/*
 * Writes the data of a scores result into the view model's scoresList.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import com.lanrenor.platinumleague.shared.core.Result

class ScoresResultHandler(private val viewModel: VelteVelViewModelImpl) {
    
    suspend fun handle(result: Result<*>) {
        result.data?.let { data ->
            val scores = data as List<*>
            viewModel.scoresList.value = scores
        }
    }
}
