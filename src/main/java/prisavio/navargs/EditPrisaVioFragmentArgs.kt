/*
 * Carries one required argument, an EditPrisaVioArgs under the key "editPerformance", between
 * navigation destinations through a Bundle. toBundle writes it and fromBundle reads it back; both
 * choose the storage form at runtime by checking whether EditPrisaVioArgs is Parcelable, then
 * Serializable, and throw UnsupportedOperationException if it is neither.
 */
package prisavio.navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lanrenor.platinumleague.shared.feature.judging.prisavio.EditPrisaVioArgs
import java.io.Serializable

data class EditPrisaVioFragmentArgs(
    val editPerformance: EditPrisaVioArgs
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(EditPrisaVioArgs::class.java)) {
            result.putParcelable("editPerformance", this.editPerformance)
        } else if (Serializable::class.java.isAssignableFrom(EditPrisaVioArgs::class.java)) {
            result.putSerializable("editPerformance", this.editPerformance as Serializable)
        } else {
            throw UnsupportedOperationException(EditPrisaVioArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditPrisaVioFragmentArgs {
            // The bundle needs this class's loader to rebuild a custom Parcelable or Serializable
            // value when it is read.
            bundle.classLoader = EditPrisaVioFragmentArgs::class.java.classLoader
            val __editPerformance : EditPrisaVioArgs?
            if (bundle.containsKey("editPerformance")) {
                if (Parcelable::class.java.isAssignableFrom(EditPrisaVioArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(EditPrisaVioArgs::class.java)) {
                    // bundle.get returns whichever form toBundle stored, so one cast covers both
                    // cases.
                    __editPerformance = bundle.get("editPerformance") as EditPrisaVioArgs?
                } else {
                    throw UnsupportedOperationException(EditPrisaVioArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key, though
                // with a different message.
                if(__editPerformance == null) {
                    throw IllegalArgumentException("Argument \"editPerformance\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"editPerformance\" is missing and does not have an android:defaultValue")
            }
            return EditPrisaVioFragmentArgs(__editPerformance)
        }
    }
}
