/*
 * Loads a tournament's management data as soon as the view model is created, and turns requests
 * for authenticated URLs into open-URL actions for the view. State goes out through a replaying
 * shared flow, so a collector that arrives late still gets the last loaded value. One-off actions
 * go through a flow that does not replay. Each request sets Loading first, and sets Loaded inside
 * the executeApiCall block just before it emits.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import app.sydazo.CompetitionListViewModel
import app.sydazo.PresentableTournamentManage
import app.flow.asCFlow
import app.mapping.toStats
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.core.LoadState
import com.lanrenor.platinumleague.shared.network.EnvironmentUrl
import data.remote.TournamentDataSource
import kotlinx.coroutines.flow.MutableSharedFlow

class ManageSydaZoImpl constructor(
    override val eventId: String,
    override val tournamentId: String,
    private val eventsRepo: TournamentDataSource,
    private val webSettingsUrl: EnvironmentUrl
) : CompetitionListViewModel() {


    /**
     * With no replay and no buffer, an OpenUrl emitted while nothing is collecting is dropped and
     * never reaches later collectors.
     */
    private val eventsChannel: MutableSharedFlow<CompetitionAction> = MutableSharedFlow()
    override val actionFlow: CFlow<CompetitionAction> = eventsChannel.asCFlow()


    private val registrationsChannel: MutableSharedFlow<PresentableTournamentManage> =
        MutableSharedFlow(replay = 1)
    override val stateFlow: CFlow<PresentableTournamentManage> = registrationsChannel.asCFlow()

    init {
        launch {
            updateState(LoadState.Loading)
            eventsRepo.getTournamentManage(tournamentId).executeApiCall {

                updateState(LoadState.Loaded)
                registrationsChannel.emit(it.toStats())
            }
        }
    }


    override fun authenticateRegistrationsUrl(selectedId: String?) {
        launch {
            // A null id ends the call before Loading is set, so no request is made.
            if (selectedId == null) return@launch
            updateState(LoadState.Loading)
            eventsRepo.getAuthenticatedUrl(selectedId).executeApiCall {
                updateState(LoadState.Loaded)
                eventsChannel.emit(CompetitionAction.OpenUrl(it.url))
            }
        }
    }

    override fun authenticateSettingsUrl() {
        launch {
            updateState(LoadState.Loading)
            // Asks for authentication of the settings URL combined with this tournament's id,
            // rather than of an id the caller supplies.
            eventsRepo.getAuthenticatedUrl(
                webSettingsUrl.withTournamentId(tournamentId)
            ).executeApiCall {
                updateState(LoadState.Loaded)
                eventsChannel.emit(CompetitionAction.OpenUrl(it.url))
            }
        }
    }
}
