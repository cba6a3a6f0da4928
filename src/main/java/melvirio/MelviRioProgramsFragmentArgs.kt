/*
 * Reads the two required string navigation arguments from a Bundle. Each key is checked first for
 * presence and then for a non-null value, and either failure throws IllegalArgumentException.
 */
package melvirio

import android.os.Bundle
import androidx.navigation.NavArgs

data class MelviRioProgramsFragmentArgs(
    val tournamentId: String,
    val disciplineId: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MelviRioProgramsFragmentArgs {
            // The bundle gets this class's loader before any value is read from it.
            bundle.classLoader = MelviRioProgramsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("tournamentId")) {
                throw IllegalArgumentException("Required argument \"tournamentId\" is missing and does not have an android:defaultValue")
            }
            // getString gives null both for a stored null and for a non-string value under the
            // key, so the check below rejects both.
            val tournamentId = bundle.getString("tournamentId")
            if (tournamentId == null) {
                throw IllegalArgumentException("Argument \"tournamentId\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("disciplineId")) {
                throw IllegalArgumentException("Required argument \"disciplineId\" is missing and does not have an android:defaultValue")
            }
            val disciplineId = bundle.getString("disciplineId")
            if (disciplineId == null) {
                throw IllegalArgumentException("Argument \"disciplineId\" is marked as non-null but was passed a null value.")
            }
            // The checks run in constructor order, so a bad tournamentId is reported before
            // disciplineId is examined.
            return MelviRioProgramsFragmentArgs(tournamentId, disciplineId)
        }
    }
}
