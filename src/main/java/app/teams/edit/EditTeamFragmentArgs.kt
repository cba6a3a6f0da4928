/*
 * Rebuilds this screen's navigation arguments from a Bundle and requires both string IDs to be
 * present and non-null.
 */
package app.teams.edit

import android.os.Bundle
import androidx.navigation.NavArgs

data class EditTeamFragmentArgs(
    val teamId: String,
    val eventId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditTeamFragmentArgs {
            // Sets the Bundle's class loader to this class's loader before any key is read, so any
            // parcelled contents are unpacked with it.
            bundle.classLoader = EditTeamFragmentArgs::class.java.classLoader
            // Each ID has two failure cases with separate messages: a missing key throws the
            // "missing" IllegalArgumentException, and a key stored with a null value, such as
            // teamId mapped to null, throws the "non-null" one.
            return EditTeamFragmentArgs(
                teamId = if (bundle.containsKey(
                        "teamId"
                    )
                ) bundle.getString(
                    "teamId"
                ) ?: throw IllegalArgumentException(
                    "Argument \"teamId\" is marked as non-null but was passed a null value."
                ) else throw IllegalArgumentException(
                    "Required argument \"teamId\" is missing and does not have an android:defaultValue"
                ),
                eventId = if (bundle.containsKey(
                        "eventId"
                    )
                ) bundle.getString(
                    "eventId"
                ) ?: throw IllegalArgumentException(
                    "Argument \"eventId\" is marked as non-null but was passed a null value."
                ) else throw IllegalArgumentException(
                    "Required argument \"eventId\" is missing and does not have an android:defaultValue"
                )
            )
        }
    }
}
