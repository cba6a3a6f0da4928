/*
 * Holds the edit-team screen state: it loads details for the teamId from the navigation arguments
 * and keeps a form state whose canSave flag is recomputed on each update. The init block starts
 * collecting as soon as the view model is built. Each emission replaces the details, copies the
 * team name into the form, and then reruns updateHasChanges, which has to run last because it
 * compares those two values.
 */
package com.lanrenor.platinumleague.ui.teams.edit_team

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanrenor.common.mvvm.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.team.mapping.toTeamDetailsItem
import com.lanrenor.platinumleague.model.TeamDetails
import app.model.teamedit.EditTeamFormData
import app.model.teamedit.TeamDetailsUI
import app.teams.di.TeamsService

class EditTeamViewModel(private val teamsRepo: TeamsService, savedStateHandle: SavedStateHandle)
    : BaseViewModel() {

    /**
     * This throws if teamId or eventId is missing, so construction fails without both arguments.
     */
    private val args = CreateTeamMembersFragmentArgs.fromSavedStateHandle(savedStateHandle)
    private val teamId = args.teamId

    private val teamDetailsLiveData: MutableLiveData<TeamDetailsUI> = MutableLiveData()
    val teamDetails: LiveData<TeamDetailsUI>
        get() = teamDetailsLiveData

    private val stateLiveData = MutableLiveData(EditTeamFormData())
    val state: LiveData<EditTeamFormData>
        get() = stateLiveData

    private val errorEvents = MutableLiveData<Any>()

    val errorEventsLive: LiveData<Any>
        get() = errorEvents

    private val navigationEvents = MutableLiveData<Any?>()

    val navigationEventsLive: LiveData<Any?>
        get() = navigationEvents

    init {
        viewModelScope.launch {
            // flowOn moves only observeData and the map onto Dispatchers.IO. Collection stays on
            // viewModelScope's main dispatcher, where assigning .value is allowed. The cast
            // expects every emitted value to be TeamDetails.
            observeData({ teamsRepo.getTeamDetails(teamId) })
                .map { (it as TeamDetails).toTeamDetailsItem() }
                .flowOn(Dispatchers.IO)
                .collectLatest {
                    teamDetailsLiveData.value = it
                    stateLiveData.value = stateLiveData.value?.copy(name = it.teamDetails.name)
                    updateHasChanges()
                }
        }
    }

    /**
     * canSave is false when the form name equals the loaded name or is null or blank. For example,
     * loaded "Falcons" with form "Falcons" gives false, form "Hawks" gives true, and form "  "
     * gives false. Before details load, any non-blank name gives true.
     */
    private fun updateHasChanges() {
        var hasChanges = true
        stateLiveData.value?.let { formData ->

            if (teamDetailsLiveData.value?.teamDetails?.name == formData.name || formData.name.isNullOrBlank()) {
                hasChanges = false
            }
        }

        stateLiveData.value = stateLiveData.value?.copy(canSave = hasChanges)
    }


}
