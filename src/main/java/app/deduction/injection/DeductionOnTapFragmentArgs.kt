/*
 * Holds the one required navigation argument of the on-tap deduction screen and rebuilds it from a
 * Bundle, failing when the contestant slot id is absent or null.
 */
package app.deduction.injection

import android.os.Bundle
import androidx.navigation.NavArgs

data class DeductionOnTapFragmentArgs(val contestantSlotId: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeductionOnTapFragmentArgs {
            bundle.classLoader = DeductionOnTapFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("contestantSlotId")) {
                throw IllegalArgumentException("Required argument \"contestantSlotId\" is missing and does not have an android:defaultValue")
            }

            // A key that is present but holds null or a non-String value makes getString return
            // null, so it throws here too.
            return DeductionOnTapFragmentArgs(contestantSlotId = bundle.getString("contestantSlotId") ?: throw IllegalArgumentException("Argument \"contestantSlotId\" is marked as non-null but was passed a null value."))
        }
    }
}
