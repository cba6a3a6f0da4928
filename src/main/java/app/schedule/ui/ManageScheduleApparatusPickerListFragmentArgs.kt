/*
 * Rebuilds the apparatus picker list's navigation arguments from a Bundle and requires three
 * non-null strings.
 */
package app.schedule.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class ManageScheduleApparatusPickerListFragmentArgs(
    val tournamentId: String,
    val disciplineId: String,
    val disciplineName: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManageScheduleApparatusPickerListFragmentArgs {
            // Set before any read so the bundle unpacks with this class's loader.
            bundle.classLoader = ManageScheduleApparatusPickerListFragmentArgs::class.java.classLoader
            // Keys are checked in the order tournamentId, disciplineId, disciplineName, and the
            // first failure throws IllegalArgumentException. For example, a bundle with
            // tournamentId present but no disciplineId fails on disciplineId without checking
            // disciplineName.
            val tournamentId: String?
            if (bundle.containsKey("tournamentId")) {
                tournamentId = bundle.getString("tournamentId")
                // A key stored with a null value passes containsKey but is rejected here, with a
                // different message from a missing key.
                if (tournamentId == null) {
                    throw IllegalArgumentException("Argument \"tournamentId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tournamentId\" is missing and does not have an android:defaultValue")
            }

            val disciplineId: String?
            if (bundle.containsKey("disciplineId")) {
                disciplineId = bundle.getString("disciplineId")
                if (disciplineId == null) {
                    throw IllegalArgumentException("Argument \"disciplineId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"disciplineId\" is missing and does not have an android:defaultValue")
            }

            val disciplineName: String?
            if (bundle.containsKey("disciplineName")) {
                disciplineName = bundle.getString("disciplineName")
                if (disciplineName == null) {
                    throw IllegalArgumentException("Argument \"disciplineName\" is marked as non-null but was passed a null value.")
                } else {
                    // The only successful return, reached once all three keys hold values.
                    return ManageScheduleApparatusPickerListFragmentArgs(tournamentId, disciplineId, disciplineName)
                }
            } else {
                throw IllegalArgumentException("Required argument \"disciplineName\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
