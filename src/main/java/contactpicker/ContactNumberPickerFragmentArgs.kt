/*
 * Carries the required ContactInfo navigation argument and moves it into and out of a Bundle under
 * the key contactInfo. Both directions check at runtime whether ContactInfo is Parcelable or
 * Serializable, and they throw UnsupportedOperationException for a type that is neither.
 */
package contactpicker

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lanrenor.platinumleague.shared.feature.contacts.model.ContactInfo
import java.io.Serializable

data class ContactNumberPickerFragmentArgs(
    val contactInfo: ContactInfo,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ContactInfo::class.java)) {
            result.putParcelable("contactInfo", this.contactInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ContactInfo::class.java)) {
            result.putSerializable("contactInfo", this.contactInfo as Serializable)
        } else {
            throw UnsupportedOperationException(ContactInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactNumberPickerFragmentArgs {
            // The bundle gets this class's loader before any read so it can rebuild the app's
            // ContactInfo class.
            bundle.classLoader = ContactNumberPickerFragmentArgs::class.java.classLoader
            // A missing key throws here, before the type check below runs.
            if (!bundle.containsKey("contactInfo")) {
                throw IllegalArgumentException("Required argument \"contactInfo\" is missing and does not have an android:defaultValue")
            }
            // This is the same type check as in toBundle, so reading fails in the same way that
            // writing would.
            if (!Parcelable::class.java.isAssignableFrom(ContactInfo::class.java) &&
                !Serializable::class.java.isAssignableFrom(ContactInfo::class.java)) {
                throw UnsupportedOperationException(ContactInfo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The key may be present but hold null, and that case is still rejected just below.
            val contactInfo = bundle.get("contactInfo") as ContactInfo?
            if (contactInfo == null) {
                throw IllegalArgumentException("Argument \"contactInfo\" is marked as non-null but was passed a null value.")
            }
            return ContactNumberPickerFragmentArgs(contactInfo)
        }
    }
}
