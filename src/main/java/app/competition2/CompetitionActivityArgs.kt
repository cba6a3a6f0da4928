/*
 * Converts the two required string arguments, eventId and tournamentId, to and from an Android
 * Bundle, using the property names as keys. toBundle writes both values. fromBundle reads them
 * back and throws IllegalArgumentException when either key is absent or holds null, so a round
 * trip restores an equal object.
 */
package app.competition2

import android.os.Bundle
import androidx.navigation.NavArgs

data class CompetitionActivityArgs(
    val eventId: String,
    val tournamentId: String,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("eventId", this.eventId)
        result.putString("tournamentId", this.tournamentId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CompetitionActivityArgs {
            // The class loader is set before any read, so the bundle unpacks with the loader that
            // loaded this class.
            bundle.classLoader = CompetitionActivityArgs::class.java.classLoader
            val __eventId: String?
            if (bundle.containsKey("eventId")) {
                __eventId = bundle.getString("eventId")
                // A key that is present but stored as null is rejected, just like a missing key.
                if (__eventId == null) {
                    throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            val __tournamentId: String?
            if (bundle.containsKey("tournamentId")) {
                __tournamentId = bundle.getString("tournamentId")
                if (__tournamentId == null) {
                    throw IllegalArgumentException("Argument \"tournamentId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tournamentId\" is missing and does not have an android:defaultValue")
            }
            return CompetitionActivityArgs(__eventId, __tournamentId)
        }
    }
}
