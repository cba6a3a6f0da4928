/*
 * Carries the two string navigation arguments of a manage-event screen and converts them to and
 * from a Bundle under the keys "eventId" and "tournamentId". toBundle writes both keys. fromBundle
 * reads them back and throws rather than build an instance with a missing or null id.
 */
package app.manageevent

import android.os.Bundle
import androidx.navigation.NavArgs

data class ManageEventFragmentArgs(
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
        fun fromBundle(bundle: Bundle): ManageEventFragmentArgs {
            bundle.classLoader = ManageEventFragmentArgs::class.java.classLoader
            val eventId: String?
            if (bundle.containsKey("eventId")) {
                eventId = bundle.getString("eventId")
                // A key that is present but holds null is rejected just like a missing key, with
                // its own message, so both ids are required and non-null.
                if (eventId == null) {
                    throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")
                }
            } else throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")

            val tournamentId: String?
            if (bundle.containsKey("tournamentId")) {
                tournamentId = bundle.getString("tournamentId")
                if (tournamentId == null) {
                    throw IllegalArgumentException("Argument \"tournamentId\" is marked as non-null but was passed a null value.")
                }
            } else throw IllegalArgumentException("Required argument \"tournamentId\" is missing and does not have an android:defaultValue")

            return ManageEventFragmentArgs(eventId, tournamentId)
        }
    }
}
