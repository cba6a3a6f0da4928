/*
 * Supplies team results for an event as a CFlow: loadTeamResults sets the Loading state, collects
 * the repository's flow with its upstream work moved to the IO dispatcher, and for each result
 * sets Loaded and emits it into a shared flow that results exposes.
 */
package com.lanrenor.platinumleague.shared.feature.team_results

import app.flow.asCFlow
import repository.DetailedScoresRepository
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.core.LoadState
import com.lanrenor.platinumleague.shared.extensions.createEventSharedFlow
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.TeamResults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import viewmodel.TeamResultsViewModel

class TeamResultsViewModelImpl(
    private val velteVelRepository: DetailedScoresRepository
): TeamResultsViewModel() {

    private val teamResults = createEventSharedFlow<TeamResults>()

    override val results: CFlow<TeamResults> =
        teamResults.asCFlow()

    override fun loadTeamResults(eventId: String) =
        launch {

            showState(LoadState.Loading)

            velteVelRepository.getTeamResults(eventId).flowOn(Dispatchers.IO).collectFlow { result ->
                showState(LoadState.Loaded)
                teamResults.emit(result)
            }

        }
}
