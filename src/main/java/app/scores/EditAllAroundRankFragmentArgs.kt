/*
 * Carries the navigation arguments for editing all-around ranks: an event id and the array of
 * all-around items. fromBundle rebuilds them from a Bundle and throws IllegalArgumentException
 * when either key is missing or holds null. equals and hashCode are overridden because a data
 * class compares array properties by reference, while here the items are compared by content.
 */
package app.scores

import android.os.Bundle
import androidx.navigation.NavArgs
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel.AllAroundItem

data class EditAllAroundRankFragmentArgs(
    val eventId: String,
    val allAroundItems: Array<AllAroundItem>
) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditAllAroundRankFragmentArgs {
            // The class loader has to be set before the parcelable array is read, so that
            // AllAroundItem instances can be unmarshalled.
            bundle.classLoader = EditAllAroundRankFragmentArgs::class.java.classLoader
            val __eventId: String?
            if (bundle.containsKey("eventId")) {
                __eventId = bundle.getString("eventId")
                if (__eventId == null) {
                    throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            val __allAroundItems: Array<AllAroundItem>?
            if (bundle.containsKey("allAroundItems")) {
                val allAroundItemsParcelables = bundle.getParcelableArray("allAroundItems")
                // Each parcelable is cast to AllAroundItem, so an element of another type throws
                // ClassCastException rather than IllegalArgumentException.
                __allAroundItems = allAroundItemsParcelables?.map { it as AllAroundItem }?.toTypedArray()
                if (__allAroundItems == null) {
                    throw IllegalArgumentException("Argument \"allAroundItems\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"allAroundItems\" is missing and does not have an android:defaultValue")
            }
            return EditAllAroundRankFragmentArgs(__eventId, __allAroundItems)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditAllAroundRankFragmentArgs) return false
        if (eventId != other.eventId) return false
        if (!allAroundItems.contentEquals(other.allAroundItems)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = eventId.hashCode()
        // Uses contentHashCode to stay consistent with the content-based equals. For example, two
        // args with the same event id and equal items in the same order hash alike.
        result = 31 * result + allAroundItems.contentHashCode()
        return result
    }
}
