/*
 * Builds a copy of the view model's current scores list where each entry with the given score's
 * eventId is swapped for that score.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel

class ScoresReplacer(private val viewModel: VelteVelViewModelImpl) {
    operator fun invoke(
        remoteEvent: VelteVel
    ): List<VelteVel> {
        // The state is only read and never written back, so callers must store the result.
        return viewModel.scoresList.value.map { event ->
            if (event.eventId == remoteEvent.eventId) {
                remoteEvent
            } else {
                event
            }
        }
    }
}
