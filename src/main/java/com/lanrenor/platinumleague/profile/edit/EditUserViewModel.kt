/*
 * Holds an editable copy of the user's profile and selected country and turns it into a save
 * request. The init block loads the profile and country list together to fill both LiveData
 * values. The setters then replace the profile with changed copies, but do nothing to it until
 * that first load has filled it. getSaveResult uses whatever profile and avatar are current when
 * it is called.
 */
package com.lanrenor.platinumleague.profile.edit

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.mapper2.toMyProfile
import app.ui.toDataUri
import com.lanrenor.common.mvvm.BaseViewModel
import com.lanrenor.platinumleague.model.MyProfile
import com.lanrenor.platinumleague.model.api.request.EditProfileRequest
import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import auth.AuthRepository
import logging.CrashLogger
import repository.CountryRepository
import result.Result2

class EditUserViewModel(
    private val authRepository: AuthRepository,
    private val countriesRepository: CountryRepository
) : BaseViewModel() {

    // When user doesn't change the image, its URI is null
    private var avatarUri: Uri? = null

    private val mutableProfile = MutableLiveData<MyProfile>()
    private val profile: LiveData<MyProfile> = mutableProfile

    private val mutableCountry = MutableLiveData<Country>()
    private val country: LiveData<Country> = mutableCountry

    init {
        viewModelScope.launch {
            val profileResult = observeData({ authRepository.getUserProfile() }).map { it.toMyProfile() }
            val countriesResult = countriesRepository.getAllCountries()
            // combine waits until both flows have emitted once, then sends the pair again each
            // time either one emits.
            profileResult.combine(countriesResult) { profile, countries ->
                profile to countries
            }.collect { (profile, countries) ->
                // Select the country matching the profile's country code
                val countryItem = countries.getOrNull()?.firstOrNull {
                    it.code == profile.countryCode
                }
                // If the country list has no value or no code matches, the country LiveData keeps
                // its previous value.
                countryItem?.let { mutableCountry.value = it }
                mutableProfile.value = profile
            }
        }
    }

    private fun saveProfile(): Flow<Result2<*>> {
        // Null only before the first load finishes, since the setters never store null.
        val nonNullProfile = mutableProfile.value
        if (nonNullProfile == null) {
            CrashLogger.log(IllegalStateException("Profile data is null when editing user profile"))
            return flowOf(Result2.Error("Couldn't save changes, please try later."))
        }

        // A URI without a path also gives no avatar data.
        val encodedAvatar = avatarUri?.path?.toDataUri()

        val profilePayload = EditProfileRequest(
            encodedAvatar,
            nonNullProfile.firstName,
            nonNullProfile.lastName,
            nonNullProfile.countryCode
        )

        return authRepository.editUserProfile(profilePayload)
    }

    /**
     * A null country is ignored, and the country LiveData is updated even when no profile has
     * loaded yet.
     */
    fun setCountry(country: Country?) {
        if (country == null) return

        mutableProfile.value = mutableProfile.value?.copy(
            countryCode = country.code, countryName = country.name
        )

        mutableCountry.value = country
    }

    fun setFirstName(firstName: String) {
        mutableProfile.value = mutableProfile.value?.copy(firstName = firstName)
    }

    fun setLastName(lastName: String) {
        mutableProfile.value = mutableProfile.value?.copy(lastName = lastName)
    }

    /**
     * True when either name has a non-whitespace character, so first name "  " with last name
     * "Smith" gives true; false before the profile loads.
     */
    fun hasNonBlankName(): Boolean {
        val data = mutableProfile.value ?: return false
        return !data.firstName.isNullOrBlank() || !data.lastName.isNullOrBlank()
    }

    /**
     * Each call builds a new request from the current state, and asLiveData starts collecting it
     * only once the result has an active observer.
     */
    fun getSaveResult() = saveProfile().asLiveData()

    fun getCountryLiveData(): LiveData<Country> = country

    fun getProfileLiveData(): LiveData<MyProfile> = profile

    /**
     * A null URI keeps the avatarURI already shown but clears avatarUri, so a later save sends no
     * image.
     */
    fun setAvatarUri(uri: Uri?) {
        mutableProfile.value = mutableProfile.value?.let { it.copy(avatarURI = uri?.toString() ?: it.avatarURI) }
        avatarUri = uri
    }

}
