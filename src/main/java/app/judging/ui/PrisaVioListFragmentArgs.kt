/*
 * Reads two required string arguments, apparatusId and then tournamentId, out of a Bundle into a
 * data class. The first key that is absent or null throws IllegalArgumentException, so an empty
 * Bundle reports apparatusId. This class only reads from a Bundle and has no method to write one.
 */
package app.judging.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class PrisaVioListFragmentArgs(val apparatusId: String,  val tournamentId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrisaVioListFragmentArgs {
            // The class loader is set before the first get call, so every later read uses this
            // class's loader.
            bundle.classLoader = PrisaVioListFragmentArgs::class.java.classLoader
            val __apparatusId: String?
            if (bundle.containsKey("apparatusId")) {
                __apparatusId = bundle.getString("apparatusId")
                if (__apparatusId == null) {
                    throw IllegalArgumentException("Argument \"apparatusId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"apparatusId\" is missing and does not have an android:defaultValue")
            }
            // tournamentId is checked only after apparatusId has passed both of its checks.
            val __tournamentId: String?
            if (bundle.containsKey("tournamentId")) {
                __tournamentId = bundle.getString("tournamentId")
                if (__tournamentId == null) {
                    throw IllegalArgumentException("Argument \"tournamentId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tournamentId\" is missing and does not have an android:defaultValue")
            }
            // Both locals are smart-cast to non-null here because each failing branch above
            // throws.
            return PrisaVioListFragmentArgs(__apparatusId, __tournamentId)
        }
    }
}
