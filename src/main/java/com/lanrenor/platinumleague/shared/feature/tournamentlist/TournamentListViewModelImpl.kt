/*
 * Drives a paged tournament list from a single URL state. applyFilter and updateUrl clear the
 * cached list and set that URL; the init collector fetches each non-null URL, appends the result
 * to any cached list and re-emits it. nextPage moves the URL to the cached list's next-page URL,
 * so pages accumulate until the next reset. Navigation and share requests go out on a separate
 * action flow.
 */
package com.lanrenor.platinumleague.shared.feature.tournamentlist

import app.flow.asCFlow
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.core.LoadState
import com.lanrenor.platinumleague.shared.extensions.createEventSharedFlow
import com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model.TournamentList
import com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model.TournamentListFilter
import com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model.TournamentListUrl
import com.lanrenor.platinumleague.shared.network.ApiConfig
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import repository.TournamentListRepository
import viewmodel.TournamentListViewModel

/**
 * Turns URL changes into fetches and keeps the paged list that getTournamentListFlow() exposes.
 */
internal class TournamentListViewModelImpl(
    private val repository: TournamentListRepository,
    private val api: ApiConfig
) : TournamentListViewModel() {

    /**
     * Filter of the current Default URL, set to null by updateUrl for any other URL kind;
     * openSearch emits nothing while it is null.
     */
    private var currentFilter: TournamentListFilter? = null
    /**
     * replay = 1 lets the collector and nextPage read the latest list through first() without
     * suspending, and an empty replay cache marks the start of a fresh listing.
     */
    private val tournamentListChannel = MutableSharedFlow<TournamentList>(replay = 1)
    private val tournamentListFlow = tournamentListChannel.asCFlow()
    private val actionChannel = createEventSharedFlow<TournamentListAction>()
    private val actionFlow = actionChannel.asCFlow()
    /**
     * flatMapLatest cancels an unfinished fetch when a newer URL arrives, and StateFlow does not
     * re-emit a value equal to the current one.
     */
    private val urlState =
        MutableStateFlow<TournamentListUrl?>(null)

    init {
        launch {
            urlState.flatMapLatest { url ->
                if (url != null) updateLoadState(LoadState.Loading)

                // A null URL maps to an empty flow, so clearing the URL neither fetches nor
                // changes the load state.
                if (url == null) emptyFlow()
                else flow { emit(repository.getTournamentList(url)) }
            }.filterNotNull().collectSafely {
                updateLoadState(LoadState.Loaded)
                var result = it
                // we've already got some old items fetched, so we're paging here
                if (tournamentListChannel.replayCache.isNotEmpty()) {
                    // Example: 20 cached items plus a 20-item page give one list of 40 carrying
                    // the new page's nextPageUrl; right after a reset the page is emitted
                    // unchanged.
                    val firstModel = tournamentListChannel.first()
                    result = firstModel.copy(
                        tournaments = firstModel.tournaments + it.tournaments,
                        nextPageUrl = it.nextPageUrl
                    )
                }
                tournamentListChannel.emit(result)
            }
        }
    }

    override fun applyFilter(filter: TournamentListFilter) {
        // Clearing the cache first makes the collector treat the next result as a first page
        // instead of appending it to the old filter's list.
        tournamentListChannel.resetReplayCache()
        currentFilter = filter
        // Keeps the other fields of an existing Default URL and clears offset to restart at the
        // first page.
        urlState.update { url ->
            (url as? TournamentListUrl.Default)?.copy(filter = filter, offset = null) ?: TournamentListUrl.Default(
                api.baseUrl,
                filter,
                null
            )
        }
    }

    override fun updateUrl(url: TournamentListUrl?) {
        tournamentListChannel.resetReplayCache()
        currentFilter = (url as? TournamentListUrl.Default)?.filter
        urlState.update { url }
    }

    override fun getActionFlow(): CFlow<TournamentListAction> = actionFlow
    override fun getTournamentListFlow(): CFlow<TournamentList> = tournamentListFlow

    override fun nextPage() {
        launch {
            // Suspends until a list has been emitted; a null nextPageUrl sets the URL to null, so
            // no fetch follows the last page.
            val model = getTournamentListFlow().first()
            urlState.update { model.nextPageUrl }
        }
    }

    override fun openSearch() {
        launch {
            val filter = currentFilter ?: return@launch
            actionChannel.emit(TournamentListAction.OpenFilter(filter))
        }
    }

    override fun openTournament(defaultEventId: String?, tournamentId: String) {
        launch {
            actionChannel.emit(
                TournamentListAction.OpenTournament(
                    defaultEventId = defaultEventId,
                    tournamentId = tournamentId
                )
            )
        }
    }

    override fun shareTournament(tournamentName: String, tournamentId: String, audienceCode: String) {
        launch {
            actionChannel.emit(
                TournamentListAction.ShareTournament(
                    tournamentName = tournamentName,
                    tournamentId = tournamentId,
                    audienceCode = audienceCode
                )
            )
        }
    }
}
