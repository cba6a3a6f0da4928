package com.lanrenor.platinumleague.adminslist

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.admins.repo.AdminsRepo
import app.session.SharedPreferencesSession
import app.ui.ImageEncoder
import app.ui.splitPhoneNumber
import com.lanrenor.common.mvvm.BaseViewModel
import com.lanrenor.platinumleague.model.api.request.AddAdminToTournamentRequest
import com.lanrenor.platinumleague.shared.feature.contacts.model.SelectedContactInfo
import kotlinx.coroutines.launch

class AdminsListViewModel(
    private val adminsRepo: AdminsRepo,
    session: SharedPreferencesSession,
    savedState: SavedStateHandle
) : BaseViewModel() {

    /**
     * Construction throws IllegalArgumentException if either id is absent or null in the saved
     * state.
     */
    private val args: AdminsListFragmentArgs = AdminsListFragmentArgs.fromSavedStateHandle(savedState)
    val tournamentId = args.tournamentId
    val eventId = args.eventId
    private val sessionId: String = session.userId

    /**
     * Holds null until the first result is collected, so observers must handle a null list.
     */
    private val _admins: MutableLiveData<List<User>?> = MutableLiveData()
    val admins: LiveData<List<User>?> = _admins

    fun getAdminList() {
        viewModelScope.launch {
            // Each collected result replaces both the admin list and the owner together.
            apiCall { adminsRepo.deleteAdmin(tournamentId) }.collect {
                _admins.value = it.admins
                _owner.value = it.owner
            }
        }
    }

    private val _owner: MutableLiveData<User?> = MutableLiveData()
    val owner: LiveData<User?> = _owner

    fun onAdminRemoveConfirmed(adminId: String) {
        viewModelScope.launch {
            execute { adminsRepo.updateAdmin(adminId, tournamentId) }
        }
    }

    fun assignAdmin(selectedContactInfo: SelectedContactInfo) {
        viewModelScope.launch {
            // The number is split into prefix and remaining digits, which go into separate request
            // fields.
            val (phonePrefix, phoneNumber) = splitPhoneNumber(selectedContactInfo.phoneNumber)
            execute {
                // The contact photo is sent encoded from its local path, or empty when there is none
                val photo = Uri.parse(selectedContactInfo.photo)?.path?.let { ImageEncoder.toDataUri(it) } ?: ""
                adminsRepo.addAdminToTournament(
                    AddAdminToTournamentRequest(
                        firstName = selectedContactInfo.firstName,
                        surname = selectedContactInfo.lastName,
                        phoneNumber = phoneNumber,
                        phonePrefix = phonePrefix,
                        tournamentId = tournamentId,
                        country = selectedContactInfo.country?.code ?: "",
                        photo = photo
                    )
                )
            }
        }
    }
}
