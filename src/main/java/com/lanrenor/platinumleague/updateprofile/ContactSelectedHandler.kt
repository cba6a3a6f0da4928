/*
 * Applies a picked contact to the profile at a given index, then posts a form state whose
 * canSaveAll is recomputed from all profiles. A contact with a country but no phone number only
 * sets the country. Otherwise the country is looked up from the number and the number is
 * reformatted for it.
 */
package com.lanrenor.platinumleague.updateprofile

import com.lanrenor.platinumleague.shared.feature.contacts.model.SelectedContactInfo
import kotlinx.coroutines.CoroutineScope

class ContactSelectedHandler(
    private val info: SelectedContactInfo,
    private val model: UpdateProfileViewModel,
    private val index: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) = when {
        // A null or blank phone number leaves the phone fields untouched.
        info.phoneNumber.isNullOrBlank() && info.country != null -> {
            model.setCountry(index, info.country)
            model.formState.postValue(
                model.formState.value?.copy(canSaveAll = model.areAllProfilesValid())
            )
        }

        else -> {
            val fetchCountryForPhoneNumber = model.fetchCountryForPhoneNumber(info.phoneNumber)
            val normalizedNumber = fetchCountryForPhoneNumber?.let {
                model.formatPhoneNumberOf(info.phoneNumber, it)
            }
            model.setCountry(index, fetchCountryForPhoneNumber)
            model.setPhoneCountry(index, fetchCountryForPhoneNumber)
            // If no country is found, the raw number is kept, and both country setters receive
            // null.
            model.setPhoneNumber(index, normalizedNumber ?: info.phoneNumber)
            model.formState.postValue(
                model.formState.value?.copy(canSaveAll = model.areAllProfilesValid())
            )
        }
    }
}
