/*
 * Holds the two required string arguments for a navigation destination and rebuilds them from
 * either a Bundle or a SavedStateHandle. Both factories check the keys in the same order,
 * tournamentId first and then eventId. They throw IllegalArgumentException when a key is absent or
 * holds null, so any instance they return always carries both values.
 */
package com.lanrenor.platinumleague.galbezo

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class GalbeZoFragmentArgs(
    val tournamentId: String,
    val eventId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalbeZoFragmentArgs {
            // Setting the class loader before any read lets the bundle unparcel its contents with
            // this class's loader.
            bundle.classLoader = GalbeZoFragmentArgs::class.java.classLoader
            val __tournamentId: String?
            if (bundle.containsKey("tournamentId")) {
                __tournamentId = bundle.getString("tournamentId")
                // containsKey is also true for a key stored with a null value, so null is checked
                // separately from absence, and each failure gets its own message.
                if (__tournamentId == null) {
                    throw IllegalArgumentException("Argument \"tournamentId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tournamentId\" is missing and does not have an android:defaultValue")
            }
            val __eventId: String?
            if (bundle.containsKey("eventId")) {
                __eventId = bundle.getString("eventId")
                if (__eventId == null) {
                    throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            return GalbeZoFragmentArgs(__tournamentId, __eventId)
        }

        /**
         * Mirrors fromBundle but reads through SavedStateHandle, which is how GalbeZoViewModel
         * receives these arguments; there is no class loader step here.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GalbeZoFragmentArgs {
            val __tournamentId: String?
            if (savedStateHandle.contains("tournamentId")) {
                __tournamentId = savedStateHandle["tournamentId"]
                if (__tournamentId == null) {
                    throw IllegalArgumentException("Argument \"tournamentId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tournamentId\" is missing and does not have an android:defaultValue")
            }
            val __eventId: String?
            if (savedStateHandle.contains("eventId")) {
                __eventId = savedStateHandle["eventId"]
                if (__eventId == null) {
                    throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            // Reaching this line means both keys were present and non-null.
            return GalbeZoFragmentArgs(__tournamentId, __eventId)
        }
    }
}
