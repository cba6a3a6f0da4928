/*
 * Holds the event id passed to the privacy screen and rebuilds it from a Bundle or a
 * SavedStateHandle. Both factories read the "eventId" key and throw IllegalArgumentException when
 * the key is absent or holds null, so a built instance always has a non-null id.
 */
package com.lanrenor.platinumleague.ui.manage_event.manage_privacy

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ManagePrivacyFragmentArgs(
    val eventId: String
) : NavArgs {
    // region Companion Objects
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManagePrivacyFragmentArgs {
            // Sets the class loader before reading, so any unparceling of the bundle resolves this
            // app's classes.
            bundle.classLoader = ManagePrivacyFragmentArgs::class.java.classLoader
            val __eventId : String?
            if (bundle.containsKey("eventId")) {
                __eventId = bundle.getString("eventId")
                if (__eventId == null) {
                    throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            return ManagePrivacyFragmentArgs(__eventId)
        }

        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ManagePrivacyFragmentArgs {
            val __eventId : String?
            if (savedStateHandle.contains("eventId")) {
                // A key that is present but holds null lands here and is rejected below, just like
                // a missing key.
                __eventId = savedStateHandle["eventId"]
                if (__eventId == null) {
                    throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            return ManagePrivacyFragmentArgs(__eventId)
        }
    }
    // endregion
}
