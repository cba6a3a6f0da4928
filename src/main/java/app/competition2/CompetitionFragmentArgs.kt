/*
 * Uses the same Bundle keys as the activity arguments, but both values are optional. A missing key
 * falls back to the empty string, while a key stored as null yields null instead of an error.
 */
package app.competition2

import android.os.Bundle
import androidx.navigation.NavArgs

data class CompetitionFragmentArgs(
    val eventId: String? = "",
    val tournamentId: String? = "",
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("eventId", this.eventId)
        result.putString("tournamentId", this.tournamentId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CompetitionFragmentArgs {
            bundle.classLoader = CompetitionFragmentArgs::class.java.classLoader
            val __eventId: String?
            if (bundle.containsKey("eventId")) {
                __eventId = bundle.getString("eventId")
            } else {
                // An absent key gets the same default as the constructor, so fromBundle(Bundle())
                // equals CompetitionFragmentArgs().
                __eventId = ""
            }
            val __tournamentId: String?
            if (bundle.containsKey("tournamentId")) {
                __tournamentId = bundle.getString("tournamentId")
            } else {
                __tournamentId = ""
            }
            return CompetitionFragmentArgs(__eventId, __tournamentId)
        }
    }
}
