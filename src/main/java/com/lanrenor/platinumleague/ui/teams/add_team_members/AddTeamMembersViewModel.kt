/*
 * Backs a screen for choosing candidates to add to a team. Two coroutines in init load the
 * candidate list and the team's member count from the repository into shared state. That state is
 * combined with the user's selected ids and search query to build the list the screen shows.
 * Saving sends the selected ids and posts a one-shot event when a result comes back, and an empty
 * first candidate list posts its own one-shot event.
 */
package com.lanrenor.platinumleague.ui.teams.add_team_members

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrenor.common.mvvm.BaseViewModel
import com.lanrenor.platinumleague.model.TeamCandidateList
import app.team.TeamCandidateListUI
import app.common.util.SingleEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.teamselection.createSelection
import com.lanrenor.platinumleague.model.TeamDetails
import app.teams.di.TeamsService

class AddTeamMembersViewModel(
    private val teamsRepo: TeamsService,
    savedState: SavedStateHandle
) : BaseViewModel() {
    val args = AddTeamMembersFragmentArgs.fromSavedStateHandle(savedState)

    private val queryState = MutableStateFlow("")
    private val selectedState = MutableStateFlow<List<String>>(listOf())
    private val teamCandidateState = MutableLiveData<TeamCandidateList?>()
    private val numberOfTeamMembersState = MutableStateFlow(0)

    /**
     * True once at least one id is selected, for example after one toggle with add set to true.
     */
    val hasSelection = selectedState.map { it.isNotEmpty() }.asLiveData()

    private val saveTeamMembersLiveData = MutableLiveData<SingleEvent<Boolean>>()
    val saveTeamMembersResult: LiveData<SingleEvent<Boolean>> = saveTeamMembersLiveData

    private val teamMembersDoesNotExistLiveData = MutableLiveData<SingleEvent<Boolean>>()
    val teamMembersDoesNotExist: LiveData<SingleEvent<Boolean>> = teamMembersDoesNotExistLiveData


    init {
        viewModelScope.launch {
            observeData({
                teamsRepo.getTeamCandidateList(
                    args.teamId
                )
            }).collectLatest { candidates ->
                candidates as TeamCandidateList
                if (candidates.candidates.isEmpty() && teamCandidateState.value == null) {
                    // An empty first result raises the event (not the refetch once a new person is
                    // kept, which would open the form again) but still posts the empty list.
                    teamMembersDoesNotExistLiveData.postValue(SingleEvent(true))
                }
                teamCandidateState.postValue(candidates)
            }
        }

        viewModelScope.launch {
            observeData({
                teamsRepo.getTeamDetails(
                    args.teamId
                )
            })
                .map { (it as TeamDetails).numberOfMembers }
                .collectLatest { result ->
                    numberOfTeamMembersState.value = result
                }
        }
    }

    /**
     * combine waits for all three sources, so nothing is shown until candidates are posted; the
     * member count is passed on as the max for createSelection.
     */
    val teamCandidateListUI: LiveData<TeamCandidateListUI> = combine(
        teamCandidateState.asFlow(), selectedState, numberOfTeamMembersState
    ) { candidates, selected, max ->
        candidates!!.createSelection(selected, max)
    }.flatMapLatest { teamCandidates ->
        queryState.map { query ->
            if (query.isBlank()) {
                teamCandidates
            } else {
                teamCandidates.copy(
                    candidates = teamCandidates.candidates.filter {
                        // The match is a case-insensitive substring, so the query "ann" keeps
                        // "Joanna" and "ANNE".
                        it.candidate.displayName.contains(
                            query, ignoreCase = true
                        )
                    }
                )
            }
        }
    }.flowOn(Dispatchers.Default).asLiveData()

    /**
     * Is true only when the query holds at least one non-whitespace character.
     */
    fun isQueryNotBlank(): Boolean {
        return !queryState.value.isBlank()
    }

    fun saveTeamCandidates() {
        viewModelScope.launch {
            getData {
                teamsRepo.addTeamMembers(
                    args.teamId,
                    selectedState.value
                )
            }?.let {
                // Posted only when getData returns a non-null result.
                saveTeamMembersLiveData.postValue(SingleEvent(true))
            }
        }
    }

    fun updateQuery(query: String) {
        queryState.value = query
    }

    fun toggleContestant(contestantId: String, add: Boolean) {
        // Works on a copy because the same list changed in place would be equal to the current
        // value, and the state flow would not emit.
        with(selectedState.value.toMutableList()) {
            if (add) {
                add(contestantId)
            } else {
                remove(contestantId)
            }
            // Sorting makes the list the same whatever the toggle order: toggling "b" and then "a"
            // gives ["a", "b"].
            sort()
            selectedState.value = this
        }
    }
}
