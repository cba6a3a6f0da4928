/*
 * Holds the phone-number array passed to the picker and rebuilds it from a Bundle or a
 * SavedStateHandle. Both factories require the "phoneNumbers" key and reject a null value. They
 * also cast every element to ContactInfo.PhoneNumber, so an element of another Parcelable type
 * raises ClassCastException.
 */
package com.lanrenor.platinumleague.registration.numberpicker

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lanrenor.platinumleague.shared.feature.contacts.model.ContactInfo

data class GoogleNumberPickerFragmentArgs(
    val phoneNumbers: Array<ContactInfo.PhoneNumber>
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoogleNumberPickerFragmentArgs) return false
        // Arrays are compared by content, not by reference. For example, two args wrapping
        // separate arrays holding the same two numbers are equal, and hashCode matches to keep
        // that consistent.
        if (!phoneNumbers.contentEquals(other.phoneNumbers)) return false
        return true
    }

    override fun hashCode(): Int {
        return phoneNumbers.contentHashCode()
    }

    companion object {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GoogleNumberPickerFragmentArgs {
            // Checking the key first lets a missing argument be reported separately from one
            // stored as null.
            if (!savedStateHandle.contains("phoneNumbers")) {
                throw IllegalArgumentException("Required argument \"phoneNumbers\" is missing and does not have an android:defaultValue")
            }
            // The value comes back as a Parcelable array, so each element is cast rather than the
            // array itself.
            val phoneNumbers = savedStateHandle.get<Array<Parcelable>>("phoneNumbers")?.map {
                it as ContactInfo.PhoneNumber
            }?.toTypedArray()
                ?: throw IllegalArgumentException("Argument \"phoneNumbers\" is marked as non-null but was passed a null value")
            return GoogleNumberPickerFragmentArgs(phoneNumbers)
        }

        @JvmStatic
        fun fromBundle(bundle: Bundle): GoogleNumberPickerFragmentArgs {
            // Setting the class loader lets the bundle unparcel ContactInfo.PhoneNumber elements.
            bundle.classLoader = GoogleNumberPickerFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("phoneNumbers")) {
                throw IllegalArgumentException("Required argument \"phoneNumbers\" is missing and does not have an android:defaultValue")
            }
            val phoneNumbers = bundle.getParcelableArray("phoneNumbers")?.map {
                it as ContactInfo.PhoneNumber
            }?.toTypedArray()
                ?: throw IllegalArgumentException("Argument \"phoneNumbers\" is marked as non-null but was passed a null value.")
            return GoogleNumberPickerFragmentArgs(phoneNumbers)
        }
    }
}
