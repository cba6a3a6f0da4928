/*
 * Holds the five navigation arguments for a single-performance screen and rebuilds them from a
 * Bundle. fromBundle checks the keys in a fixed order and throws IllegalArgumentException at the
 * first key that is absent. The three id strings must also be non-null. userId and apparatusName
 * must be present as keys but may hold null.
 */
package app.hilt.performance

import android.os.Bundle
import androidx.navigation.NavArgs

data class PerformanceSingleFragmentArgs(
    val contestantSlotId: String,
    val tournamentId: String,
    val eventId: String,
    val userId: String?,
    val apparatusName: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PerformanceSingleFragmentArgs {
            // The class loader is set before any read, so values unparcelled from the bundle
            // resolve against this app's classes.
            bundle.classLoader = PerformanceSingleFragmentArgs::class.java.classLoader
            // The checks run in this order, so when several keys are missing, only the error for
            // contestantSlotId is thrown.
            if (!bundle.containsKey("contestantSlotId")) {
                throw IllegalArgumentException("Required argument \"contestantSlotId\" is missing and does not have an android:defaultValue")
            }

            val contestantSlotId = bundle.getString("contestantSlotId")
                ?: throw IllegalArgumentException("Argument \"contestantSlotId\" is marked as non-null but was passed a null value.")

            if (!bundle.containsKey("tournamentId")) {
                throw IllegalArgumentException("Required argument \"tournamentId\" is missing and does not have an android:defaultValue")
            }

            val tournamentId = bundle.getString("tournamentId")
                ?: throw IllegalArgumentException("Argument \"tournamentId\" is marked as non-null but was passed a null value.")

            if (!bundle.containsKey("eventId")) {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }

            val eventId = bundle.getString("eventId")
                ?: throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")


            if (!bundle.containsKey("userId")) {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }

            // The key is still required, but a stored null is accepted and passed through as a
            // null userId, the same as apparatusName below.
            val userId = bundle.getString("userId")

            if (!bundle.containsKey("apparatusName")) {
                throw IllegalArgumentException("Required argument \"apparatusName\" is missing and does not have an android:defaultValue")
            }

            val apparatusName = bundle.getString("apparatusName")

            return PerformanceSingleFragmentArgs(
                contestantSlotId = contestantSlotId,
                tournamentId = tournamentId,
                eventId = eventId,
                userId = userId,
                apparatusName = apparatusName
            )
        }
    }
}
