/*
 * Loads the manage-teams list for one event and exposes it as read-only LiveData for the fragment.
 * The event id and the category flag come from navigation arguments held in the SavedStateHandle.
 */
package com.lanrenor.platinumleague.ui.manage_event.manage_teams_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanrenor.common.mvvm.BaseViewModel
import com.lanrenor.platinumleague.model.TeamManageList
import app.teams.di.TeamsService
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BraraRelViewModel(
    private val teamsRepo: TeamsService,
    savedState: SavedStateHandle
) : BaseViewModel() {

    private val args = BraraRelFragmentArgs.fromSavedStateHandle(savedState)
    val eventId: String = args.eventId
    val isCategoryTeam = args.isCategory
    private val mutableTeamList: MutableLiveData<TeamManageList> =
        MutableLiveData()
    val teamList: LiveData<TeamManageList> = mutableTeamList

    init {
        // Loading starts once when the view model is created, not each time the fragment's view is
        // rebuilt, and it is cancelled when viewModelScope ends.
        viewModelScope.launch {
            observeData(
                remoteFetch = {
                    teamsRepo.getTeamManageList(eventId)
                }
            ).collectLatest {
                // postValue hands the value to the main thread; if several arrive before it runs,
                // observers see only the last.
                mutableTeamList.postValue(it as TeamManageList)
            }
        }
    }
}
