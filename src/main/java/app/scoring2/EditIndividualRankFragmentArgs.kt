/*
 * Holds the arguments of the individual rank editing screen and rebuilds them from a Bundle. All
 * three keys must be present with non-null values, otherwise IllegalArgumentException is thrown.
 */
package app.scoring2

import android.os.Bundle
import androidx.navigation.NavArgs
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel

/**
 * contestantItems is an Array, so the generated equals and hashCode compare it by identity, not by
 * content.
 */
data class EditIndividualRankFragmentArgs(
    val apparatusTrackId: String,
    val apparatusName: String,
    val contestantItems: Array<VelteVel.ContestantSlot>
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditIndividualRankFragmentArgs {
            // The Bundle needs this class loader to unparcel the app's own contestant Parcelable
            // classes.
            bundle.classLoader = EditIndividualRankFragmentArgs::class.java.classLoader
            val apparatusTrackId: String
            // A key that is present with a null value and a missing key raise different messages,
            // which tells the two cases apart.
            if (bundle.containsKey("apparatusTrackId")) {
                apparatusTrackId = bundle.getString("apparatusTrackId") ?: throw IllegalArgumentException("Argument \"apparatusTrackId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"apparatusTrackId\" is missing and does not have an android:defaultValue")
            }
            val apparatusName: String
            if (bundle.containsKey("apparatusName")) {
                apparatusName = bundle.getString("apparatusName") ?: throw IllegalArgumentException("Argument \"apparatusName\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"apparatusName\" is missing and does not have an android:defaultValue")
            }
            val contestantItems: Array<VelteVel.ContestantSlot>
            if (bundle.containsKey("contestantItems")) {
                // getParcelableArray returns plain Parcelables, so each element is cast to
                // ContestantSlot. An element of another type throws ClassCastException rather than
                // IllegalArgumentException.
                contestantItems = (bundle.getParcelableArray("contestantItems")?.map { it as VelteVel.ContestantSlot }?.toTypedArray() ?: throw IllegalArgumentException("Argument \"contestantItems\" is marked as non-null but was passed a null value."))
            } else {
                throw IllegalArgumentException("Required argument \"contestantItems\" is missing and does not have an android:defaultValue")
            }
            return EditIndividualRankFragmentArgs(apparatusTrackId, apparatusName, contestantItems)
        }
    }
}
