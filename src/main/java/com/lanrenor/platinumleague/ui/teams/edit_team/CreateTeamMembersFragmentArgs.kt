/*
 * Reads the two required string navigation arguments, teamId and eventId, from either a Bundle or
 * a SavedStateHandle and builds an immutable args object from them. Both readers check teamId
 * first, then eventId, and throw IllegalArgumentException when a key is absent or holds null, so
 * any returned object has both values set. Only teamId is readable outside the class because
 * eventId is private.
 */
package com.lanrenor.platinumleague.ui.teams.edit_team

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CreateTeamMembersFragmentArgs(
  val teamId: String, private val eventId: String
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CreateTeamMembersFragmentArgs {
      // Setting the class loader before any read lets the bundle unparcel its contents with this
      // app's classes.
      bundle.classLoader = CreateTeamMembersFragmentArgs::class.java.classLoader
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
      // Both locals are proven non-null by this point, so smart casts let them pass as String.
      return CreateTeamMembersFragmentArgs(__teamId, __eventId)
    }

    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        CreateTeamMembersFragmentArgs {
      val __teamId : String?
      if (savedStateHandle.contains("teamId")) {
        __teamId = savedStateHandle["teamId"]
        if (__teamId == null) {
          throw IllegalArgumentException("Argument \"teamId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"teamId\" is missing and does not have an android:defaultValue")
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
      return CreateTeamMembersFragmentArgs(__teamId, __eventId)
    }
  }
}
