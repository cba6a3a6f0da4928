/*
 * Reads the two navigation arguments for this destination from a Bundle; only a fromBundle reader
 * is defined here, with no matching toBundle writer.
 */
package prisavio.navargs

import android.os.Bundle
import androidx.navigation.NavArgs

data class PrisaVioFragmentArgs(
    val contestantSlotId: String,
    val prefillDeduction: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrisaVioFragmentArgs {
            bundle.classLoader = PrisaVioFragmentArgs::class.java.classLoader
            val __contestantSlotId : String?
            if (bundle.containsKey("contestantSlotId")) {
                // contestantSlotId must be both present and non-null; either failure throws
                // IllegalArgumentException.
                __contestantSlotId = bundle.getString("contestantSlotId")
                if(__contestantSlotId == null) {
                    throw IllegalArgumentException("Argument \"contestantSlotId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"contestantSlotId\" is missing and does not have an android:defaultValue")
            }
            val __prefillDeduction : String?
            if (bundle.containsKey("prefillDeduction")) {
                __prefillDeduction = bundle.getString("prefillDeduction")
            } else {
                throw IllegalArgumentException("Required argument \"prefillDeduction\" is missing and does not have an android:defaultValue")
            }
            // The constructor takes its arguments by position, so contestantSlotId must come first
            // and prefillDeduction second.
            return PrisaVioFragmentArgs(__contestantSlotId, __prefillDeduction)
        }
    }
}
