/*
 * Carries the contestant slot id needed by the on-tap video deduction screen and restores it from
 * a Bundle. A missing key or a null value throws IllegalArgumentException instead of producing an
 * args object.
 */
package app.deduction.injection

import android.os.Bundle
import androidx.navigation.NavArgs

data class DeductionOnTapVideoFragmentArgs(val contestantSlotId: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeductionOnTapVideoFragmentArgs {
            bundle.classLoader = DeductionOnTapVideoFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("contestantSlotId")) {
                throw IllegalArgumentException("Required argument \"contestantSlotId\" is missing and does not have an android:defaultValue")
            }

            // Only a present, non-null String passes; anything else reaches the elvis throw.
            return DeductionOnTapVideoFragmentArgs(contestantSlotId = bundle.getString("contestantSlotId") ?: throw IllegalArgumentException("Argument \"contestantSlotId\" is marked as non-null but was passed a null value."))
        }
    }
}
