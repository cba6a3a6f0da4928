/*
 * Holds the one navigation argument for a jury screen and rebuilds it from a Bundle; the key must
 * be present, though its value may be null.
 */
package app.ixvirel.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class IxviRelJuryFragmentArgs(
    val sourceApparatusTrackId: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IxviRelJuryFragmentArgs {
            bundle.classLoader = IxviRelJuryFragmentArgs::class.java.classLoader
            // A key that is present but holds null gives a null id, and only an absent key throws.
            val sourceApparatusTrackId: String? = if (bundle.containsKey("sourceApparatusTrackId")) {
                bundle.getString("sourceApparatusTrackId")
            } else {
                throw IllegalArgumentException("Required argument \"sourceApparatusTrackId\" is missing and does not have an android:defaultValue")
            }
            return IxviRelJuryFragmentArgs(sourceApparatusTrackId)
        }
    }
}
