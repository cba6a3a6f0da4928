/*
 * Drives a team-editing screen by loading one team from the data source into a replayed UI state
 * and keeping a separate form state with the editable name and a save flag. Loading starts in
 * init, and each value it delivers refreshes both states and rechecks the form. Rename, member
 * removal and deletion call the repository, with the loading state set around each call.
 * Navigation signals go out as one-off events, and the UI reads all three streams through the
 * observe methods.
 */
package com.lanrenor.platinumleague.shared.feature.team.editteam

import app.flow.asCFlow
import app.team.form.EditTeamFormData
import app.team.form.PresentableTeamDetails
import app.team.form.ScheduleViewModel
import app.teamdetails.TeamDetails
import app.teamdetails.TeamDetailsMember
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.core.LoadState
import com.lanrenor.platinumleague.shared.core.map
import com.lanrenor.platinumleague.shared.core.mapSuccess
import com.lanrenor.platinumleague.shared.extensions.createEventSharedFlow
import com.lanrenor.platinumleague.shared.extensions.createReplaySharedFlow
import data.team.TeamDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class EditTeamViewModelImpl(
    private val eventId: String,
    private val teamId: String,
    private val teamsRepository: TeamDataSource
) : ScheduleViewModel() {
    /**
     * Holds the latest team details, which checkFormValid and addTeamMember read back with first
     * calls.
     */
    private val teamDetailsState = createReplaySharedFlow<PresentableTeamDetails>()
    private val teamDetails = teamDetailsState.asCFlow()

    /**
     * This is a StateFlow, so firstOrNull returns its current value at once and the null branches
     * below do not run.
     */
    private val formState = MutableStateFlow(EditTeamFormData("", false))
    private val formStateFlow = formState.asCFlow()

    private val eventsFlow = createEventSharedFlow<EditTeamEvent>()
    private val events = eventsFlow.asCFlow()

    init {
        launch {
            dispatchAction(LoadState.Loading)
            // The team follows the server: members added on another screen show once it publishes them.
            val call = teamsRepository.observeTeamDetails(teamId).mapSuccess {
                it.toUiState()
            }
            collectFlow(call) {
                dispatchAction(LoadState.Loaded)
                // A reload renames the form only while it shows the name loaded before (not one being typed).
                val loadedName = teamDetailsState.replayCache.firstOrNull()?.teamDetails?.name.orEmpty()
                teamDetailsState.emit(it)
                formState.firstOrNull()?.takeIf { form -> form.name == loadedName }?.let { form ->
                    formState.emit(form.copy(name = it.teamDetails.name))
                }
                // The check runs again because the name it compares against may have just changed.
                checkFormValid()
            }
        }
    }

    // Saving is allowed only for a non-blank name that differs from the current team name.
    private suspend fun checkFormValid() {
        val valid = formState.firstOrNull()?.let { form ->
            if (!form.name.isBlank()) {
                // Example: for team "Tigers", the form name "Tigers" gives false, "Lions" gives
                // true, and a blank name gives false through the else branch.
                val oldName = teamDetailsState.firstOrNull()?.teamDetails?.name
                form.name != oldName
            } else false
        } ?: false
        formState.firstOrNull()?.let { form ->
            formState.emit(form.copy(canSave = valid))
        }
    }

    /**
     * The member count is compared with minMembers plus additionalMembers. With 8 members, 5
     * minimum and 2 additional, the flag is true and the excess is 1. With 7 members, the flag is
     * false and the excess is 0.
     */
    private fun TeamDetails.toUiState(): PresentableTeamDetails {
        return PresentableTeamDetails(
            this, members.toMemberItems(), numberOfMembers > minMembers + additionalMembers,
            if (numberOfMembers > minMembers + additionalMembers)
                numberOfMembers - (minMembers + additionalMembers)
            else 0
        )
    }

    /**
     * Placeholder entries become empty Unassigned slots, and real members are wrapped with their
     * data.
     */
    private fun List<TeamDetailsMember>.toMemberItems(): List<EditTeamAction> {
        return map {
            if (it.isPlaceholder)
                EditTeamAction.Unassigned
            else
                EditTeamAction.AssignedMember(it)
        }
    }

    override fun removeTeamMember(contestantId: String) {
        launch {
            dispatchAction(LoadState.Loading)
            // No state is changed here; the updated team reaches the UI through the details flow
            // observed in init.
            teamsRepository.removeTeamMember(teamId, contestantId).handleResult {
                dispatchAction(LoadState.Loaded)
            }
        }
    }

    override fun saveTeam() {
        launch {
            val form = formState.firstOrNull() ?: return@launch
            // The flag is checked again here, so a save request for an unchanged or blank name
            // does nothing.
            if (!form.canSave) return@launch
            dispatchAction(LoadState.Loading)
            teamsRepository.renameTeam(teamId, form.name).handleResult {
                dispatchAction(LoadState.Loaded)
                eventsFlow.emit(EditTeamEvent.CloseScreen)
            }
        }
    }

    override fun setTeamName(name: String) {
        launch {
            formState.firstOrNull()?.let { form ->
                formState.emit(form.copy(name = name))
            }
            checkFormValid()
        }
    }

    override fun addTeamMember() {
        launch {
            // first waits until a team has been loaded. Example: three slots with two placeholders
            // emit AddNewMembers(2).
            val event =
                teamDetailsState.map { team ->
                    EditTeamEvent.AddNewMembers(team.teamMembers.count { it is EditTeamAction.Unassigned })
                }.first()
            eventsFlow.emit(event)
        }
    }

    override fun deleteTeam() {
        launch {
            dispatchAction(LoadState.Loading)
            // TeamDeleted is only emitted from inside the result handler, after the Loaded state
            // is set.
            teamsRepository.deleteTeam(teamId).handleResult {
                dispatchAction(LoadState.Loaded)
                eventsFlow.emit(EditTeamEvent.TeamDeleted)
            }
        }
    }

    override fun observeEvents(): CFlow<EditTeamEvent> = events

    override fun observeState(): CFlow<PresentableTeamDetails> = teamDetails

    override fun observeFormData(): CFlow<EditTeamFormData> = formStateFlow
}
