package com.lanrenor.platinumleague.event.quanebex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanrenor.common.mvvm.BaseViewModel
import com.lanrenor.platinumleague.model.ContestantSearch
import com.lanrenor.platinumleague.model.api.response.ContestantSearchResponse
import app.mapper2.mapContestantSearch
import kotlinx.coroutines.launch
import repo.ContestantsRepo

class QuaneBexViewModel(
    savedStateHandle: SavedStateHandle,
    private val contestantsRepo: ContestantsRepo
) : BaseViewModel() {

    private val args = QuaneBexOnTournamentFragmentArgs.fromSavedStateHandle(savedStateHandle)

    val tournamentId: String = args.tournamentId

    private val queryLiveData = MutableLiveData("")

    private val mutableResults = MutableLiveData<ContestantSearch>()
    val searchResults: LiveData<ContestantSearch> = mutableResults

    fun setDrarolioQuery(query: String) {
        queryLiveData.value = query

        // Each query launches its own coroutine and none is cancelled; only results for the
        // query that is still current are published.
        viewModelScope.launch {
            val searched = (getData {
                contestantsRepo.quaneBexInTournament(tournamentId, query)
            } as ContestantSearchResponse?)?.mapContestantSearch()
            // A null from getData publishes nothing, so the previous results stay in place.
            searched?.let {
                if (query == queryLiveData.value) {
                    mutableResults.value = it
                }
            }
        }
    }
}
