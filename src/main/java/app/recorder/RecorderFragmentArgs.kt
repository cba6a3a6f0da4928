/*
 * Converts the recorder screen's three string arguments to and from a navigation bundle.
 * fromBundle demands that every key be present and non-null. toBundle writes all three, so a round
 * trip through both returns an equal object.
 */
package app.recorder

import android.os.Bundle
import androidx.navigation.NavArgs

data class RecorderFragmentArgs(
    val eventId: String,
    val tournamentId: String,
    val eventName: String
) : NavArgs {
    companion object RecorderFragmentArgsCompanion {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecorderFragmentArgs {
            bundle.classLoader = RecorderFragmentArgs::class.java.classLoader
            // A missing key and a key present with a null value raise different messages, which
            // tells the caller which case happened.
            val eventId: String?
            if (bundle.containsKey("eventId")) {
                eventId = bundle.getString("eventId")
                if (eventId == null) {
                    throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            // Checks run in field order, so the first absent or null field among eventId,
            // tournamentId and eventName is the one reported.
            val tournamentId: String?
            if (bundle.containsKey("tournamentId")) {
                tournamentId = bundle.getString("tournamentId")
                if (tournamentId == null) {
                    throw IllegalArgumentException("Argument \"tournamentId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tournamentId\" is missing and does not have an android:defaultValue")
            }
            val eventName: String?
            if (bundle.containsKey("eventName")) {
                eventName = bundle.getString("eventName")
                if (eventName == null) {
                    throw IllegalArgumentException("Argument \"eventName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventName\" is missing and does not have an android:defaultValue")
            }
            return RecorderFragmentArgs(eventId, tournamentId, eventName)
        }
    }

    /**
     * Every field is non-null here, so each key holds a string and fromBundle accepts the result.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("eventId", this.eventId)
        result.putString("tournamentId", this.tournamentId)
        result.putString("eventName", this.eventName)
        return result
    }
}
