/*
 * Holds the two required string arguments, eventId and tournamentId, for a navigation destination
 * and converts them to and from a Bundle. toBundle writes both keys. fromBundle reads them back
 * and rejects a missing key or a null value with IllegalArgumentException.
 */
package com.lanrenor.platinumleague.detailed_scores

import android.os.Bundle
import androidx.navigation.NavArgs

data class VelteVelFragmentArgs(
    val eventId: String,
    val tournamentId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("eventId", this.eventId)
        result.putString("tournamentId", this.tournamentId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VelteVelFragmentArgs {
            // The class loader is set before any read, so parcelled values load with this app's
            // classes.
            bundle.classLoader = VelteVelFragmentArgs::class.java.classLoader
            val __eventId : String?
            if (bundle.containsKey("eventId")) {
                __eventId = bundle.getString("eventId")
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
            return VelteVelFragmentArgs(__eventId, __tournamentId)
        }
    }
}
