/*
 * Holds the create-team form state and makes the creation call. Each name change copies the
 * current CreateTeamFormData with the new name and then recomputes canSave, so state emits twice
 * per edit. createTeam sends the current name together with the event id taken from the navigation
 * arguments. A non-null result is wrapped in a SingleEvent so that the screen navigates only once.
 */
package com.lanrenor.platinumleague.ui.teams.create_team

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.common.util.SingleEvent
import app.teamform.CreateTeamFormData
import app.teams.di.TeamsService
import com.lanrenor.common.mvvm.BaseViewModel
import com.lanrenor.platinumleague.model.api.response.CreateTeamResponse
import kotlinx.coroutines.launch

class CreateTeamViewModel(
  private val teamsRepo: TeamsService,
  savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

  private val args: CreateTeamFragmentArgs = CreateTeamFragmentArgs.fromSavedStateHandle(savedStateHandle)

  val eventId = args.eventId

  private val mutableState = MutableLiveData(CreateTeamFormData())

  val state = mutableState as LiveData<CreateTeamFormData>

  private val mutableCreateResult = MutableLiveData<SingleEvent<CreateTeamResponse>>()

  val createResult = mutableCreateResult as LiveData<SingleEvent<CreateTeamResponse>>

  private fun updateValidity() {
    // canSave is true only for a name with a non-whitespace character. For example, a name of
    // three spaces gives false, and a missing state also gives false.
    val canSave = state.value?.name?.isNotBlank() ?: false
    mutableState.value = mutableState.value?.copy(canSave = canSave)
  }

  fun createTeam() {
    // If there is no form state, nothing is sent.
    val data = mutableState.value ?: return
    viewModelScope.launch {
      getData { teamsRepo.createTournamentTeam(
        eventId = eventId,
        teamName = data.name)
      }?.let { mutableCreateResult.value = SingleEvent(it as CreateTeamResponse) }
    }
  }

  fun onNameChanged(name: String) {
    mutableState.value = mutableState.value?.copy(name = name)
    updateValidity()
  }


}
