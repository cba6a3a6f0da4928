/*
 * Turns a navigation bundle into the arguments of the MelviRio screen. It rejects the bundle
 * unless eventId and tournamentId are both present and non-null.
 */
package app.melvirio

import android.os.Bundle
import androidx.navigation.NavArgs

data class MelviRioFragmentArgs(
    val eventId: String,
    val tournamentId: String,
    val scrollToApparatusId: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MelviRioFragmentArgs {
            bundle.classLoader = MelviRioFragmentArgs::class.java.classLoader
            // eventId is validated before tournamentId, so when both are missing the error names
            // eventId.
            if (!bundle.containsKey("eventId")) {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            val eventId = bundle.getString("eventId")
            if (eventId == null) {
                throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")
            }
            // An absent key and a key holding null both give null, which is the constructor
            // default.
            val scrollToApparatusId = if (bundle.containsKey("scrollToApparatusId")) bundle.getString("scrollToApparatusId") else null
            if (!bundle.containsKey("tournamentId")) {
                throw IllegalArgumentException("Required argument \"tournamentId\" is missing and does not have an android:defaultValue")
            }
            val tournamentId = bundle.getString("tournamentId")
            if (tournamentId == null) {
                throw IllegalArgumentException("Argument \"tournamentId\" is marked as non-null but was passed a null value.")
            }
            // tournamentId is read last but passed second, to match the constructor order.
            return MelviRioFragmentArgs(eventId, tournamentId, scrollToApparatusId)
        }
    }
}
