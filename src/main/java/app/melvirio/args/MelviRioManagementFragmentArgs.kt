/*
 * Holds four navigation arguments for a management screen and rebuilds them from a Bundle through
 * fromBundle. That method checks each key in declaration order and throws IllegalArgumentException
 * on the first key that is absent, or when tournamentId is null.
 */
package app.melvirio.args

import android.os.Bundle
import androidx.navigation.NavArgs

public data class MelviRioManagementFragmentArgs(
  public val tournamentId: String,
  public val disciplineId: String?,
  public val programId: String?,
  public val scrollToEventId: String?,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MelviRioManagementFragmentArgs {
      // Set before any get call so the Bundle unparcels its values with this class's loader.
      bundle.classLoader = MelviRioManagementFragmentArgs::class.java.classLoader
      val __tournamentId : String?
      if (bundle.containsKey("tournamentId")) {
        __tournamentId = bundle.getString("tournamentId")
        // Only tournamentId is checked for null: a present key that holds null throws here, while
        // the other three fields accept null.
        if (__tournamentId == null) {
          throw IllegalArgumentException("Argument \"tournamentId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tournamentId\" is missing and does not have an android:defaultValue")
      }
      val __disciplineId : String?
      if (bundle.containsKey("disciplineId")) {
        // A present key with a null value yields null, but the key itself must exist, so a Bundle
        // without disciplineId throws despite the nullable type.
        __disciplineId = bundle.getString("disciplineId")
      } else {
        throw IllegalArgumentException("Required argument \"disciplineId\" is missing and does not have an android:defaultValue")
      }
      val __programId : String?
      if (bundle.containsKey("programId")) {
        __programId = bundle.getString("programId")
      } else {
        throw IllegalArgumentException("Required argument \"programId\" is missing and does not have an android:defaultValue")
      }
      val __scrollToEventId : String?
      if (bundle.containsKey("scrollToEventId")) {
        __scrollToEventId = bundle.getString("scrollToEventId")
      } else {
        throw IllegalArgumentException("Required argument \"scrollToEventId\" is missing and does not have an android:defaultValue")
      }
      return MelviRioManagementFragmentArgs(__tournamentId, __disciplineId, __programId, __scrollToEventId)
    }
  }
}
