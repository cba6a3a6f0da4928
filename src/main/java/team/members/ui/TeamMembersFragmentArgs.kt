/*
 * Reads the required teamResult navigation argument from a Bundle. fromBundle sets the bundle's
 * class loader before reading, and it throws IllegalArgumentException for a missing key or a null
 * value. It throws UnsupportedOperationException if TeamResult is neither Parcelable nor
 * Serializable.
 */
package team.members.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.TeamResult
import java.io.Serializable

data class TeamMembersFragmentArgs(val teamResult: TeamResult) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TeamMembersFragmentArgs {
            // The class loader must be set before any get, so the bundle can unparcel TeamResult
            // with this class's loader.
            bundle.classLoader = TeamMembersFragmentArgs::class.java.classLoader
            val __teamResult : TeamResult?
            if (bundle.containsKey("teamResult")) {
                if (Parcelable::class.java.isAssignableFrom(TeamResult::class.java) || Serializable::class.java.isAssignableFrom(TeamResult::class.java)) {
                    // The stored object is cast without a check, and a null stored under the key
                    // is rejected just below.
                    __teamResult = bundle.get("teamResult") as TeamResult?
                } else {
                    throw UnsupportedOperationException(TeamResult::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__teamResult == null) {
                    throw IllegalArgumentException("Argument \"teamResult\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"teamResult\" is missing and does not have an android:defaultValue")
            }
            return TeamMembersFragmentArgs(__teamResult)
        }

    }
}
