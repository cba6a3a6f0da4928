/*
 * Moves the drarolio list management screen's five arguments to and from a Bundle or a
 * SavedStateHandle. toBundle writes each field under its own property name. fromBundle and
 * fromSavedStateHandle read the fields back in the same order. The four required keys throw
 * IllegalArgumentException when missing or null, while contestantSlotId is taken as-is or becomes
 * null. Since the keys match on both sides, toBundle followed by fromBundle yields an equal
 * instance.
 */
package com.lanrenor.platinumleague.gymnastlist.management

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Arguments for drarolio list management. The first four values are required and non-null, and
 * contestantSlotId defaults to null.
 */
data class DrarolioListManagementFragmentArgs(
    val eventId: String,
    val tournamentId: String,
    val programName: String,
    val eventName: String,
    val contestantSlotId: String? = null
) : NavArgs {
    /**
     * The keys written here must match the keys read in fromBundle; renaming one side alone makes
     * reading fail with a missing-argument error.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("eventId", this.eventId)
        result.putString("tournamentId", this.tournamentId)
        result.putString("programName", this.programName)
        result.putString("eventName", this.eventName)
        // A null contestantSlotId is still written as a key holding null, which fromBundle reads
        // back as null, the same result as an absent key.
        result.putString("contestantSlotId", this.contestantSlotId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DrarolioListManagementFragmentArgs {
            // The class loader is set so values can be unparcelled with this app's classes before
            // any key is read.
            bundle.setClassLoader(DrarolioListManagementFragmentArgs::class.java.classLoader)
            // Keys are checked in field order, so the first failure decides the message. For
            // example, a bundle missing both eventId and eventName reports only eventId.
            val __eventId : String?
            if (bundle.containsKey("eventId")) {
                __eventId = bundle.getString("eventId")
                // Checking null only after presence keeps "present but null" and "missing" as
                // separate error messages.
                if (__eventId == null) {
                    throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            val __tournamentId : String?
            if (bundle.containsKey("tournamentId")) {
                __tournamentId = bundle.getString("tournamentId")
                if (__tournamentId == null) {
                    throw IllegalArgumentException("Argument \"tournamentId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tournamentId\" is missing and does not have an android:defaultValue")
            }
            val __programName : String?
            if (bundle.containsKey("programName")) {
                __programName = bundle.getString("programName")
                if (__programName == null) {
                    throw IllegalArgumentException("Argument \"programName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"programName\" is missing and does not have an android:defaultValue")
            }
            val __eventName : String?
            if (bundle.containsKey("eventName")) {
                __eventName = bundle.getString("eventName")
                if (__eventName == null) {
                    throw IllegalArgumentException("Argument \"eventName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventName\" is missing and does not have an android:defaultValue")
            }
            // The optional slot id has no null check, so a present null and a missing key both end
            // up as null.
            val __contestantSlotId : String?
            if (bundle.containsKey("contestantSlotId")) {
                __contestantSlotId = bundle.getString("contestantSlotId")
            } else {
                __contestantSlotId = null
            }
            // The arguments are positional and four of them are Strings, so swapping eventId and
            // tournamentId here would still compile but would mix up the values.
            return DrarolioListManagementFragmentArgs(__eventId, __tournamentId, __programName,
                    __eventName, __contestantSlotId)
        }

        /**
         * Applies the same required-then-optional rules as fromBundle, but reads a
         * SavedStateHandle and takes no class loader step.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                DrarolioListManagementFragmentArgs {
            val __eventId : String?
            if (savedStateHandle.contains("eventId")) {
                // The typed get returns whatever is stored under the key, so a stored null reaches
                // the null check below rather than failing here.
                __eventId = savedStateHandle["eventId"]
                if (__eventId == null) {
                    throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            val __tournamentId : String?
            if (savedStateHandle.contains("tournamentId")) {
                __tournamentId = savedStateHandle["tournamentId"]
                if (__tournamentId == null) {
                    throw IllegalArgumentException("Argument \"tournamentId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tournamentId\" is missing and does not have an android:defaultValue")
            }
            val __programName : String?
            if (savedStateHandle.contains("programName")) {
                __programName = savedStateHandle["programName"]
                if (__programName == null) {
                    throw IllegalArgumentException("Argument \"programName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"programName\" is missing and does not have an android:defaultValue")
            }
            val __eventName : String?
            if (savedStateHandle.contains("eventName")) {
                __eventName = savedStateHandle["eventName"]
                if (__eventName == null) {
                    throw IllegalArgumentException("Argument \"eventName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventName\" is missing and does not have an android:defaultValue")
            }
            // As in fromBundle, the slot id is optional and a missing key falls back to null
            // without an error.
            val __contestantSlotId : String?
            if (savedStateHandle.contains("contestantSlotId")) {
                __contestantSlotId = savedStateHandle["contestantSlotId"]
            } else {
                __contestantSlotId  = null
            }
            // This call follows the constructor's field order, like the one in fromBundle, so both
            // readers build identical instances from identical values.
            return DrarolioListManagementFragmentArgs(__eventId, __tournamentId, __programName,
                    __eventName, __contestantSlotId)
        }
    }
}
