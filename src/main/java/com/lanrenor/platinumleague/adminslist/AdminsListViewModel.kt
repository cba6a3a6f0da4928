/*
 * Backs the admins list screen for one tournament. At construction it reads tournamentId and
 * eventId from the saved state. It loads the tournament's admins and owner into two LiveData
 * fields and sends remove and add requests through AdminsRepo. All work runs in viewModelScope,
 * through the observeData and getData helpers of BaseViewModel. Only getAdminList writes admins
 * and owner, so removing or adding an admin does not change them until getAdminList runs again.
 */
package com.lanrenor.platinumleague.adminslist

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.admins.repo.AdminsRepo
import app.session.SharedPreferencesSession
import app.ui.toDataUri
import app.ui.splitPhoneNumber
import com.lanrenor.common.mvvm.BaseViewModel
import com.lanrenor.platinumleague.model.TournamentAdminList
import com.lanrenor.platinumleague.model.api.request.AddAdminToTournamentRequest
import com.lanrenor.platinumleague.shared.feature.contacts.model.SelectedContactInfo
import kotlinx.coroutines.launch

class AdminsListViewModel(
    private val adminsRepo: AdminsRepo,
    session: SharedPreferencesSession,
    savedState: SavedStateHandle
) : BaseViewModel() {

    /**
     * Construction throws IllegalArgumentException if either argument is missing or null in the
     * saved state.
     */
    private val args: AdminsListFragmentArgs = AdminsListFragmentArgs.fromSavedStateHandle(savedState)
    val tournamentId = args.tournamentId
    val eventId = args.eventId
    private val sessionId: String = session.getUserId()

    /**
     * Holds no value until the first fetch succeeds, so observers are first called with a list.
     */
    private val _admins: MutableLiveData<List<TournamentAdminList.Admin>> = MutableLiveData()
    val admins: LiveData<List<TournamentAdminList.Admin>> = _admins

    fun getAdminList() {
        viewModelScope.launch {
            // Each emitted result sets both the admins list and the owner, so the two fields come
            // from the same response.
            observeData({ adminsRepo.getTournamentAdminList(tournamentId) }).collect {
                _admins.value = it.admins
                _owner.value = it.owner
            }
        }
    }

    /**
     * This property is declared below getAdminList, but it is initialized during construction,
     * before any method can run.
     */
    private val _owner: MutableLiveData<TournamentAdminList.Owner> = MutableLiveData()
    val owner: LiveData<TournamentAdminList.Owner> = _owner

    fun onAdminRemoveConfirmed(adminId: String) {
        viewModelScope.launch {
            // The call passes the admin's id first and the tournament id second.
            getData { adminsRepo.removeAdminFromTournament(adminId, tournamentId) }
        }
    }

    fun assignAdmin(selectedContactInfo: SelectedContactInfo) {
        viewModelScope.launch {
            // The number is split into a country prefix and the remaining digits, which fill two
            // separate request fields.
            val (phonePrefix, phoneNumber) = selectedContactInfo.phoneNumber.splitPhoneNumber()
            getData {
                // The contact photo is sent encoded from its local path, or empty when there is none
                val photo = Uri.parse(selectedContactInfo.photo)?.path?.toDataUri() ?: ""
                adminsRepo.addAdminToTournament(
                    AddAdminToTournamentRequest(
                        firstName = selectedContactInfo.firstName,
                        lastName = selectedContactInfo.lastName,
                        phoneNumber = phoneNumber,
                        phoneNumberCountryPrefix = phonePrefix,
                        tournamentId = tournamentId,
                        countryCode = selectedContactInfo.country?.code ?: "",
                        avatarImage = photo
                    )
                )
            }
        }
    }
}
