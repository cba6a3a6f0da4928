/*
 * Edits an event's team format, meaning its minimum and additional member counts. The starting
 * values come from navigation arguments, and their sum is kept as the required total. The setters
 * replace the LiveData config with modified copies. onContinueClicked saves through teamsRepo only
 * when the new total still reaches that sum; otherwise it records missingMembers and posts a
 * warning event. onTeamFormatChanged saves without that check, and any non-null save result posts
 * a one-shot validation event.
 */
package com.lanrenor.platinumleague.ui.manage_event.manage_teams_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.common.util.SingleEvent
import app.brararel.TeamCompetitionConfig
import app.teams.di.TeamsService
import com.lanrenor.common.mvvm.BaseViewModel
import kotlinx.coroutines.launch

class EditTeamFormatViewModel(
    private val teamsRepo: TeamsService,
    savedState: SavedStateHandle
) : BaseViewModel() {

    private val args = EditTeamFormatDialogFragmentArgs.fromSavedStateHandle(savedState)
    val eventId: String = args.eventId

    private val mutableTeamConfig = MutableLiveData<TeamCompetitionConfig>()
    val teamConfig: LiveData<TeamCompetitionConfig> = mutableTeamConfig

    private var requiredMembers: Int = 0
    var missingMembers: Int = 0
        private set

    private val mutableValidationResult = MutableLiveData<SingleEvent<Boolean>>()
    val validationResult: LiveData<SingleEvent<Boolean>> = mutableValidationResult

    private val mutableMembersWarning = MutableLiveData<SingleEvent<Boolean>>()
    val membersWarning: LiveData<SingleEvent<Boolean>> = mutableMembersWarning

    init {
        viewModelScope.launch {
            mutableTeamConfig.value = TeamCompetitionConfig(
                minMembers = args.minMembers,
                additionalMembers = args.additionalMembers
            )
            // The baseline is fixed once here; for example, minMembers 3 and additionalMembers 2
            // give requiredMembers 5.
            requiredMembers = args.minMembers + args.additionalMembers
        }
    }

    private fun processTeamFormatChange() {
        viewModelScope.launch {
            val isValid = getData {
                teamsRepo.saveTeamFormat(
                    eventId,
                    teamConfig.value?.minMembers,
                    teamConfig.value?.additionalMembers
                )
            }
            // A null result from getData posts no event, so the view gets no confirmation.
            isValid?.let {
                mutableValidationResult.value = SingleEvent(true)
            }
        }
    }

    fun onContinueClicked() {
        // Null counts are treated as 0 for the comparison, but the save still sends the raw
        // nullable values.
        val minMembers = teamConfig.value?.minMembers ?: 0
        val additionalMembers = teamConfig.value?.additionalMembers ?: 0
        val currentMembers = minMembers + additionalMembers
        if (currentMembers >= requiredMembers) {
            processTeamFormatChange()
        } else {
            // With requiredMembers 5, minMembers 2 and additionalMembers 1, missingMembers becomes
            // 2. It is set before the event is posted so an observer can read it.
            missingMembers = requiredMembers - currentMembers
            mutableMembersWarning.postValue(SingleEvent(true))
        }
    }

    fun setAdditionalMembers(additionalMembers: Int?) {
        // If the config is still null, copy is skipped and the config stays null.
        mutableTeamConfig.value =
            mutableTeamConfig.value?.copy(additionalMembers = additionalMembers)
    }

    fun setMinMembers(minMembers: Int?) {
        mutableTeamConfig.value = mutableTeamConfig.value?.copy(minMembers = minMembers)
    }

    /**
     * This path skips the requiredMembers check in onContinueClicked, so the format is saved even
     * if the total shrank.
     */
    fun onTeamFormatChanged() {
        processTeamFormatChange()
    }
}
