/*
 * Holds the signed-in user's profile for the profile screens. getUserProfile collects the
 * repository stream in the view model's scope and publishes each result that has data, mapped to
 * MyProfile.
 */
package com.lanrenor.platinumleague.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.mapper2.toMyProfile
import auth.AuthRepository
import com.lanrenor.common.mvvm.BaseViewModel
import com.lanrenor.platinumleague.model.MyProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class UserProfileViewModel(
    val authRepo: AuthRepository
) : BaseViewModel() {

    private val mutableProfile = MutableLiveData<MyProfile?>()
    val profile: LiveData<MyProfile?>
        get() = mutableProfile

    /**
     * Returns null until a profile has been published; otherwise it returns the repository's
     * delete flow for that profile's id as a string.
     */
    fun deleteAccount(): Flow<*>? {
        return profile.value?.let {
            authRepo.deleteAccount(it.id.toString())
        }
    }

    fun getUserProfile() {
        viewModelScope.launch {
            authRepo.getUserProfile().collect {
                // Emissions without data are skipped, so the last published profile stays.
                it.data?.let { user -> mutableProfile.value = user.toMyProfile() }
            }
        }
    }
}
