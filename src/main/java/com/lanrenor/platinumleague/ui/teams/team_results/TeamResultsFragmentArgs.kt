/*
 * Reads this screen's single required argument, eventId, from a navigation Bundle and rejects a
 * missing or null value.
 */
package com.lanrenor.platinumleague.ui.teams.team_results

import android.os.Bundle
import androidx.navigation.NavArgs

data class TeamResultsFragmentArgs(
  val eventId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TeamResultsFragmentArgs {
      // The class loader is set before any value is read from the Bundle.
      bundle.classLoader = TeamResultsFragmentArgs::class.java.classLoader
      val __eventId : String?
      if (bundle.containsKey("eventId")) {
        __eventId = bundle.getString("eventId")
        if (__eventId == null) {
          throw java.lang.IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw java.lang.IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
      }
      return TeamResultsFragmentArgs(__eventId)
    }
  }
}
