/*
 * Home screen view model that loads tournament data from AppDataSource when created and again on
 * each refresh request, and turns user actions into navigation events. On Android it loads
 * combined tournaments and events as they come; on iOS it loads tournaments only and maps them
 * into TournamentsState. Each load sets the view state to Loading before fetching and to Loaded
 * when a result reaches collectResult. Results and actions are published through event shared
 * flows exposed as CFlow wrappers, and each public action method launches a coroutine that emits
 * onto one of these flows.
 */
package com.lanrenor.platinumleague.shared.feature.home

import app.environment.getPlatform
import app.flow.asCFlow
import com.lanrenor.platinumleague.shared.configuration.PlatformType
import com.lanrenor.platinumleague.shared.core.LoadState
import com.lanrenor.platinumleague.shared.core.mapSuccess
import app.tournament.TournamentOld
import com.lanrenor.platinumleague.shared.extensions.createEventSharedFlow
import com.lanrenor.platinumleague.shared.feature.home.repository.model.TournamentsAndEvents
import com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model.TournamentListUrl
import data.account.AppDataSource
import viewmodel.HomeViewModel
import viewmodel.TournamentsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

class HomeViewModelImpl(homeRepository: AppDataSource) : HomeViewModel() {

    private val repository = homeRepository

    private val tournamentsAndEventsSource =
        createEventSharedFlow<TournamentsAndEvents>()
    override val tournamentsAndEvents = tournamentsAndEventsSource.asCFlow()

    private val tournamentsSource = createEventSharedFlow<TournamentsState>()
    val tournaments = tournamentsSource.asCFlow()
    private val navigationSource = createEventSharedFlow<HomeAction>()

    override val navigation = navigationSource.asCFlow()

    /**
     * Reload trigger: refreshTournaments emits Unit here, and the loader started in init restarts
     * on each emission.
     */
    private var refreshSource = createEventSharedFlow<Unit>()

    init {
        launch {
            // Only one loader runs, so on Android the tournaments flow never emits and on iOS
            // tournamentsAndEvents never emits.
            when (getPlatform()) {
                PlatformType.ANDROID -> loadTournamentsAndEvents()
                PlatformType.IOS -> loadTournaments()
            }
        }
    }

    private suspend fun loadTournaments() {
        // onStart supplies the first Unit so data loads without a refresh call; transformLatest
        // cancels a fetch still in flight when a new refresh arrives, so two quick refreshes
        // deliver only the second result.
        refreshSource
            .onStart { emit(Unit) }
            .transformLatest {
                setViewState(LoadState.Loading) // show progress bar

                repository.fetchTournaments()
                    .mapSuccess { createTournamentsState(it) } // map data
                    .flowOn(Dispatchers.IO) // load on IO
                    .also { emitAll(it) } // submit any error or loading event
            }
            .collectResult { state ->
                // all good, data has been loaded
                setViewState(LoadState.Loaded)
                tournamentsSource.emit(state)
            }
    }

    private suspend fun loadTournamentsAndEvents() {
        refreshSource
            .onStart { emit(Unit) }
            .transformLatest {
                setViewState(LoadState.Loading) // show progress bar

                repository.fetchTournamentsAndEvents()
                    .flowOn(Dispatchers.IO) // load on IO
                    .also { emitAll(it) } // submit any error or loading event
            }
            .collectResult { state ->
                // all good, data has been loaded
                setViewState(LoadState.Loaded)
                tournamentsAndEventsSource.emit(state)
            }
    }

    /**
     * A null list from the repository becomes an empty list, so the emitted state is never built
     * from null.
     */
    private fun createTournamentsState(list: List<TournamentOld>?) = TournamentsState(
        list.orEmpty()
    )

    /**
     * Navigation methods emit inside launch because emit is a suspending call; each call yields
     * exactly one HomeAction.
     */
    override fun openTournament(defaultEventId: String?, tournamentId: String) {
        launch {
            navigationSource.emit(HomeAction.OpenTournament(defaultEventId, tournamentId))
        }
    }

    override fun openTournamentList(url: TournamentListUrl) {
        launch {
            navigationSource.emit(HomeAction.OpenTournamentList(url))
        }
    }

    /**
     * Sets the view state back to Loading and reruns whichever fetch the platform chose in init.
     */
    override fun refreshTournaments() {
        launch {
            refreshSource.emit(Unit)
        }
    }

    override fun shareTournament(tournamentName: String, tournamentId: String, audienceCode: String) {
        launch {
            navigationSource.emit(
                HomeAction.ShareTournament(
                    tournamentName = tournamentName,
                    tournamentId = tournamentId,
                    audienceCode = audienceCode
                )
            )
        }
    }

    override fun createNewTournament() {
        launch {
            navigationSource.emit(HomeAction.CreateNewTournament)
        }
    }

    override fun openMyProfile() {
        launch {
            navigationSource.emit(HomeAction.OpenMyProfile)
        }
    }

    override fun openSetPassword() {
        launch {
            navigationSource.emit(HomeAction.OpenSetPassword)
        }
    }

}
