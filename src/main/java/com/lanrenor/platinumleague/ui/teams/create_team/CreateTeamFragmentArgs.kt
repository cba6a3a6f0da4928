/*
 * Carries the single required eventId navigation argument between a Bundle or SavedStateHandle and
 * a typed value. toBundle writes it under the key "eventId", and both companion readers look it up
 * under that same key, so the three key strings must stay identical.
 */
package com.lanrenor.platinumleague.ui.teams.create_team

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CreateTeamFragmentArgs(
  val eventId: String,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("eventId", this.eventId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CreateTeamFragmentArgs {
      bundle.setClassLoader(CreateTeamFragmentArgs::class.java.classLoader)
      val __eventId : String?
      if (bundle.containsKey("eventId")) {
        __eventId = bundle.getString("eventId")
        // A key that is present but holds null fails just as a missing key does, so any instance
        // built here has a non-null eventId.
        if (__eventId == null) {
          throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
      }
      return CreateTeamFragmentArgs(__eventId)
    }

    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CreateTeamFragmentArgs {
      val __eventId : String?
      if (savedStateHandle.contains("eventId")) {
        __eventId = savedStateHandle["eventId"]
        if (__eventId == null) {
          throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
      }
      return CreateTeamFragmentArgs(__eventId)
    }
  }
}
