/*
 * Maps one navigation event to the result flow that the view model's repository returns for that
 * event's id.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import com.lanrenor.platinumleague.shared.core.Result
import app.competition.CompetitionNavigation
import kotlinx.coroutines.flow.Flow

class EventFlatMapper(private val viewModel: VelteVelViewModelImpl) {
    suspend operator fun invoke(event: CompetitionNavigation.Event): Flow<Result<*>> {
        val id = event.id
        // The repository flow is returned unchanged, with no extra operators added.
        return viewModel.repository.fetch(id)
    }
}
