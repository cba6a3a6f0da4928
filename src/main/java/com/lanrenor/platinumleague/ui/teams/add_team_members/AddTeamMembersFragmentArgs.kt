/*
 * Carries the two required string navigation arguments, a team id and an event id, for the
 * add-team-members screen. toBundle writes both under the keys "teamId" and "eventId", and the two
 * companion factories read them back from either a Bundle or a SavedStateHandle using those same
 * keys. The key strings must therefore match across all three methods. Both readers throw
 * IllegalArgumentException on a missing key and on a key that is present but holds null, so a
 * built instance always holds two non-null strings.
 */
package com.lanrenor.platinumleague.ui.teams.add_team_members

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AddTeamMembersFragmentArgs(
  public val teamId: String,
  public val eventId: String,
) : NavArgs {
  /**
   * The keys written here are the ones fromBundle and fromSavedStateHandle look up, so renaming a
   * key on one side alone breaks the round trip.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("teamId", this.teamId)
    result.putString("eventId", this.eventId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AddTeamMembersFragmentArgs {
      // Sets this class's class loader on the bundle before any value is read from it.
      bundle.setClassLoader(AddTeamMembersFragmentArgs::class.java.getClassLoader())
      // An absent key and a key mapped to null both throw, and only the message tells them apart.
      val __teamId : String?
      if (bundle.containsKey("teamId")) {
        __teamId = bundle.getString("teamId")
        if (__teamId == null) {
          throw IllegalArgumentException("Argument \"teamId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"teamId\" is missing and does not have an android:defaultValue")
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
      return AddTeamMembersFragmentArgs(__teamId, __eventId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddTeamMembersFragmentArgs {
      // Does the same checks as fromBundle, but reads from the SavedStateHandle a ViewModel
      // receives, so a ViewModel can rebuild these arguments without a Bundle.
      val __teamId : String?
      if (savedStateHandle.contains("teamId")) {
        __teamId = savedStateHandle["teamId"]
        if (__teamId == null) {
          throw IllegalArgumentException("Argument \"teamId\" is marked as non-null but was passed a null value")
        }
      }
      else {
        throw IllegalArgumentException("Required argument \"teamId\" is missing and does not have an android:defaultValue")
      }
      val __eventId : String?
      if (savedStateHandle.contains("eventId")) {
        __eventId = savedStateHandle["eventId"]
        if (__eventId == null) {
          throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value")
        }
      }
      else {
        throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
      }
      return AddTeamMembersFragmentArgs(__teamId, __eventId)
    }
  }
}
