/*
 * Stores each combined list of scores in the view model's scores holder, so the newest list
 * replaces the old one.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel

internal class ScoresUpdater(
    private val viewModel: VelteVelViewModelImpl,
) : suspend (List<VelteVel?>) -> Unit {
    override suspend fun invoke(scores: List<VelteVel?>) {
        viewModel.scoresFlow.value = scores
    }
}
