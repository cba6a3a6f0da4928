/*
 * Rebuilds the two required string arguments, tournamentId and eventId, for the admins list
 * screen, from either a Bundle or a SavedStateHandle. Both paths check each key the same way. A
 * missing key throws IllegalArgumentException, and so does a key that is present but holds null. A
 * returned instance therefore always holds two non-null strings, though either may be empty.
 */
package com.lanrenor.platinumleague.adminslist

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class AdminsListFragmentArgs(
  public val tournamentId: String,
  public val eventId: String
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AdminsListFragmentArgs {
      // The bundle is given this class's class loader before any value is read from it.
      bundle.setClassLoader(AdminsListFragmentArgs::class.java.classLoader)
      val __tournamentId : String?
      if (bundle.containsKey("tournamentId")) {
        __tournamentId = bundle.getString("tournamentId")
        // Presence and null are checked separately so the message says which case failed; an empty
        // string passes both checks.
        if (__tournamentId == null) {
          throw IllegalArgumentException("Argument \"tournamentId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tournamentId\" is missing and does not have an android:defaultValue")
      }
      val __eventId : String?
      if (bundle.containsKey("eventId")) {
        __eventId = bundle.getString("eventId")
        if (__eventId == null) {
          throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
      }
      return AdminsListFragmentArgs(__tournamentId, __eventId)
    }

    /**
     * This path is the one AdminsListViewModel uses. It reads typed values from the handle and
     * applies the same two checks per key as fromBundle.
     */
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        AdminsListFragmentArgs {
      val __tournamentId : String?
      if (savedStateHandle.contains("tournamentId")) {
        __tournamentId = savedStateHandle["tournamentId"]
        if (__tournamentId == null) {
          throw IllegalArgumentException("Argument \"tournamentId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tournamentId\" is missing and does not have an android:defaultValue")
      }
      val __eventId : String?
      if (savedStateHandle.contains("eventId")) {
        __eventId = savedStateHandle["eventId"]
        if (__eventId == null) {
          throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
      }
      return AdminsListFragmentArgs(__tournamentId, __eventId)
    }
  }
}
