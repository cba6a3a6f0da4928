/*
 * Loads an event's editable competition details, lets the user pick a privacy type and sends the
 * full edit body back with that choice. On init, details flow from the repository into the details
 * LiveData. selectPrivacy records the choice and copies it into the shown details. savePrivacy
 * rebuilds the request from the current details and posts whether the call returned data, while
 * privacyChanged tracks whether editing is allowed and the choice differs from the loaded privacy.
 */
package com.lanrenor.platinumleague.ui.manage_event.manage_privacy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanrenor.common.mvvm.BaseViewModel
import com.lanrenor.platinumleague.model.CompetitionDetailsForEdit
import com.lanrenor.platinumleague.model.EditCompetitionDetails
import com.lanrenor.platinumleague.shared.feature.home.repository.model.PrivacyType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import events.EventsRepo
import result.Result2
import app.common.util.SingleEvent

class ManagePrivacyViewModel(
    private val eventsRepo: EventsRepo,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Reads the id from saved state at construction, so the ViewModel throws if the screen was
     * opened without "eventId".
     */
    private val args = ManagePrivacyFragmentArgs.fromSavedStateHandle(savedStateHandle)
    val eventId: String = args.eventId

    private val _details = MutableLiveData<CompetitionDetailsForEdit?>()
    val details: LiveData<CompetitionDetailsForEdit?> = _details

    private val _saveResult = MutableLiveData<SingleEvent<Boolean>>()
    val saveResult: LiveData<SingleEvent<Boolean>> = _saveResult

    private val _privacyChanged = MutableLiveData<Boolean?>()
    val privacyChanged: LiveData<Boolean?> = _privacyChanged

    var selectedPrivacy: PrivacyType? = null
        private set

    /**
     * Kept apart from details because selectPrivacy overwrites the privacyType in details with the
     * user's choice.
     */
    private var loadedPrivacy: PrivacyType? = null

    init {
        viewModelScope.launch {
            // Each emission replaces the shown details; the cast throws ClassCastException if
            // anything other than CompetitionDetailsForEdit arrives.
            observeData({ eventsRepo.getCompetitionDetailsForEdit(eventId) })
                .collectLatest { item ->
                    item as CompetitionDetailsForEdit
                    loadedPrivacy = item.privacyType
                    _details.value = item
                    // True only when a choice exists, editing is allowed and the choice differs
                    // from the fresh privacy type; before any selection this is false, not null.
                    _privacyChanged.value = selectedPrivacy != null &&
                            item.canEditTournamentPrivacy &&
                            selectedPrivacy != item.privacyType
                }
        }
    }

    fun selectPrivacy(privacyType: PrivacyType) {
        selectedPrivacy = privacyType

        // Null while details are not loaded. Compares against the privacy type as loaded.
        _privacyChanged.value = details.value?.canEditTournamentPrivacy?.let { it && privacyType != loadedPrivacy }

        //to trigger any update
        _details.value = details.value?.copy(
            privacyType = privacyType
        )
    }

    fun savePrivacy() {
        viewModelScope.launch {
            val privacyType = selectedPrivacy
            if (privacyType == null) {
                postEvent(SingleEvent(Result2.Error("Privacy not selected")))
                return@launch
            }

            // No save is attempted until details have loaded, and nothing is posted in that case.
            val details = details.value ?: return@launch

            // Every field except privacyType is resent from the current details; apparatus ids
            // that do not parse as Int are dropped, so "3" and "x" give [3].
            val body = EditCompetitionDetails(
                tournamentTitle = details.tournamentTitle,
                startDate = details.startDate,
                startTime = details.startTime,
                apparatusIds = details.apparatusTracks.mapNotNull { it.apparatusId.toIntOrNull() },
                privacyType = privacyType,
                apparatusOptions = buildVaultAttempts(details),
                competitionTypeIds = activeCompetitionTypeIds(details),
                competitionTypeOptions = buildTeamCompetitionOptions(details)
            )

            // A failed call (null result) posts false.
            _saveResult.postValue(SingleEvent(getData {
                eventsRepo.editCompetitionDetails(eventId, body)
            } != null))
        }
    }

    private fun activeCompetitionTypeIds(
        details: CompetitionDetailsForEdit
    ): List<String> {
        // Keeps the ids of active competition types in their listed order.
        return details.competitionTypes
            .filter { it.active }
            .map { it.id }
    }

    private fun buildVaultAttempts(
        details: CompetitionDetailsForEdit
    ): HashMap<String, HashMap<String, String>>? {
        // Takes the first track offering a "vaultTwoAttempts" option; later tracks with that
        // option are ignored.
        val track = details.apparatusTracks.find { track ->
            track.options?.any { it.name == "vaultTwoAttempts" } == true
        }

        val value = track
            ?.options
            ?.find { it.name == "vaultTwoAttempts" }
            ?.default

        val apparatusId = track?.apparatusId

        // Null when no track has the option, its id is null or empty, or its default is null;
        // otherwise apparatus "4" gives {"4": {"vaultTwoAttempts": default.toString()}}.
        return if (apparatusId.isNullOrEmpty() || value == null) {
            null
        } else {
            hashMapOf(
                apparatusId to hashMapOf(
                    "vaultTwoAttempts" to value.toString()
                )
            )
        }
    }

    private fun buildTeamCompetitionOptions(
        details: CompetitionDetailsForEdit
    ): HashMap<String, HashMap<String, String>>? {
        // Only an active type with id "1" yields options; an inactive one gives null.
        val teamCompetition =
            details.competitionTypes.find { it.active && it.id == "1" }

        val minMembers =
            teamCompetition
                ?.options
                ?.find { it.name == "teamCompetitionMinMembers" }
                ?.default

        val additionalMembers =
            teamCompetition
                ?.options
                ?.find { it.name == "teamCompetitionAdditionalMembers" }
                ?.default

        val competitionId = teamCompetition?.id

        // Both defaults must be present; with them the map is {"1": {min, additional}}, each
        // default converted by toString.
        return if (
            competitionId.isNullOrEmpty() ||
            minMembers == null ||
            additionalMembers == null
        ) {
            null
        } else {
            hashMapOf(
                competitionId to hashMapOf(
                    "teamCompetitionMinMembers" to minMembers.toString(),
                    "teamCompetitionAdditionalMembers" to additionalMembers.toString()
                )
            )
        }
    }
}
