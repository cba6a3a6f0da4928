/*
 * Holds the one required navigation argument, contestantSlotId, and reads it from a Bundle.
 * fromBundle is a static entry point for Java callers that delegates to read.
 */
package app.navigation.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class MelmeNiaFragmentArgs(
  val contestantSlotId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MelmeNiaFragmentArgs {
      return read(bundle)
    }
    fun read(bundle: Bundle): MelmeNiaFragmentArgs {
      bundle.classLoader = MelmeNiaFragmentArgs::class.java.classLoader
      // A missing key and a key that holds a null value fail separately, each with its own
      // IllegalArgumentException.
      if (!bundle.containsKey("contestantSlotId")) {
        throw IllegalArgumentException("Required argument \"contestantSlotId\" is missing and does not have an android:defaultValue")
      }
      val contestantSlotId : String? = bundle.getString("contestantSlotId")
      if (contestantSlotId == null) {
        throw IllegalArgumentException("Argument \"contestantSlotId\" is marked as non-null but was passed a null value.")
      }
      return MelmeNiaFragmentArgs(contestantSlotId)
    }
  }
}
