/*
 * Backs a screen that lists a tournament's recorders and lets the user add or remove one. Its
 * tournament and event ids come from GalbeZoFragmentArgs, read from the SavedStateHandle at
 * construction, so creating it throws if either id is missing. Each action launches in
 * viewModelScope and calls RecordersRepo. Adds and removes are wrapped in the base class's
 * getData, while the list comes from observeData and is posted to recorders. Adding or removing
 * does not itself reload the list here.
 */
package com.lanrenor.platinumleague.galbezo

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanrenor.common.mvvm.BaseViewModel
import com.lanrenor.platinumleague.model.TournamentRecorderList.Recorder
import com.lanrenor.platinumleague.model.api.request.AddRecorderToTournamentRequest
import com.lanrenor.platinumleague.shared.feature.contacts.model.SelectedContactInfo
import kotlinx.coroutines.launch
import recorders.RecordersRepo
import app.ui.splitPhoneNumber
import app.ui.toDataUri

class GalbeZoViewModel(
    private val recordersRepo: RecordersRepo,
    savedState: SavedStateHandle
) : BaseViewModel() {

    /**
     * Assigned once in init; tournamentId and eventId read through it on each access.
     */
    private val args: GalbeZoFragmentArgs

    val tournamentId: String
        get() = args.tournamentId

    val eventId: String
        get() = args.eventId

    /**
     * Exposed read-only through recorders; postValue lets it be set from any thread.
     */
    private val mutableRecorders = MutableLiveData<List<Recorder>>()

    val recorders: LiveData<List<Recorder>>
        get() = mutableRecorders

    init {
        args = GalbeZoFragmentArgs.fromSavedStateHandle(savedState)
    }

    /**
     * Helper function for adding recorders
     * to a tournament
     */
    fun assignRecorder(selectedContactInfo: SelectedContactInfo) {
        viewModelScope.launch {

            // Split phone number
            val splitNumber = selectedContactInfo.phoneNumber.splitPhoneNumber()
            // The pair's first part goes into the request as the country code and the second as
            // the subscriber number.
            val countryCode = splitNumber.first
            val subscriberNumber = splitNumber.second
            getData {

                // Photo from the path of the contact's photo uri, empty if there is none
                val photoPath = Uri.parse(selectedContactInfo.photo)?.path
                // A photo URI with no path yields an empty string instead of a data URI, so the
                // request is still sent.
                val photo = photoPath?.toDataUri() ?: ""

                // The request's arguments are positional, so their order must match
                // AddRecorderToTournamentRequest's constructor; a contact without a country sends
                // an empty code.
                recordersRepo.addRecorder(
                    AddRecorderToTournamentRequest(

                        selectedContactInfo.firstName,
                        selectedContactInfo.lastName,
                        subscriberNumber,
                        countryCode,
                        tournamentId,
                        selectedContactInfo.country?.code ?: "",
                        photo
                    )
                )
            }
        }
    }

    fun getRecorderList() {

        viewModelScope.launch {
            val request = observeData({
                recordersRepo.fetchRecorders(tournamentId)
            })

            // Each emission replaces the whole list, and collection stops when viewModelScope is
            // cancelled.
            request.collect {
                mutableRecorders.postValue(it.recorders)
            }
        }
    }

    fun onRecorderRemoveConfirmed(recorderId: String) {

        viewModelScope.launch {
            getData {
                // Named arguments keep the recorder id and tournament id from being swapped.
                recordersRepo.removeRecorder(
                    recordId = recorderId,
                    tournamentId = tournamentId
                )
            }
        }
    }
}
