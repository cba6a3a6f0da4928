/*
 * Carries the tournament id for the judging list screen through a Bundle. toBundle writes the id
 * under "tournamentId", and fromBundle reads it back or throws. Equality, hashing and toString all
 * depend only on that id.
 */
package app.judging

import android.os.Bundle
import androidx.navigation.NavArgs

class JudgingListFragmentArgs(
  val tournamentId: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The key must match the one fromBundle reads.
    result.putString("tournamentId", this.tournamentId)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is JudgingListFragmentArgs) return false
    if (tournamentId != other.tournamentId) return false
    return true
  }

  override fun hashCode(): Int {
    return tournamentId.hashCode()
  }

  override fun toString(): String {
    return "JudgingListFragmentArgs(tournamentId=$tournamentId)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): JudgingListFragmentArgs {
      bundle.classLoader = JudgingListFragmentArgs::class.java.classLoader
      val __tournamentId : String?
      if (bundle.containsKey("tournamentId")) {
        __tournamentId = bundle.getString("tournamentId")
        if (__tournamentId == null) {
          throw IllegalArgumentException("Argument \"tournamentId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tournamentId\" is missing and does not have an android:defaultValue")
      }
      return JudgingListFragmentArgs(__tournamentId)
    }
  }
}
