/*
 * Holds one contact read from saved state, exposes its phone numbers with dashes replaced by
 * spaces, and builds the SelectedContactInfo for a chosen number.
 */
package com.lanrenor.platinumleague.contacts.numberpicker

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.lanrenor.common.mvvm.BaseViewModel
import com.lanrenor.platinumleague.shared.feature.contacts.model.ContactInfo
import com.lanrenor.platinumleague.shared.feature.contacts.model.SelectedContactInfo

class ContactNumberPickerViewModel(handle: SavedStateHandle) : BaseViewModel() {

    private var _numbers = MutableLiveData<List<ContactInfo.PhoneNumber>>()
    var numbers: LiveData<List<ContactInfo.PhoneNumber>> = _numbers
        private set
    /**
     * Construction fails if the "contactInfo" entry is missing.
     */
    val contactInfo = handle.get<ContactInfo>("contactInfo") ?: throw NullPointerException("Contact info must not be null")

    fun loadNumbers() {
        // For example, "555-123-4567" becomes "555 123 4567"; the stored contactInfo is unchanged
        // because copies are made.
        val data = contactInfo.phoneNumbers.map { it.copy(number = it.number.replace("-", " ")) }
        _numbers.postValue(data)
    }

    /**
     * The name is split on spaces: "Ann Marie Lee" gives "Ann" and "Lee", while a single-word name
     * such as "Ann" fills both parts with "Ann".
     */
    fun buildSelection(number: ContactInfo.PhoneNumber, imageUri: Uri?) = SelectedContactInfo(
        contactInfo.id,
        contactInfo.displayName.substringBefore(" "),
        contactInfo.displayName.substringAfterLast(" "),
        null,
        number.number,
        imageUri?.toString(),
        false,
        null
    )
}
