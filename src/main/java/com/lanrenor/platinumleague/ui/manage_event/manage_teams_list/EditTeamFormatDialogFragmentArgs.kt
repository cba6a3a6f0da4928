/*
 * Carries the team format dialog's arguments: a required event id and two member counts, rebuilt
 * from a Bundle or a SavedStateHandle. In both paths eventId must be present and non-null, or an
 * IllegalArgumentException is thrown. The counts fall back to 0 when their key is missing, so a
 * caller may omit them. The two paths differ on a count key that is present but null: the handle
 * path throws, while Bundle.getInt yields its default 0. Equality, hashing and toString are based
 * on all three fields.
 */
package com.lanrenor.platinumleague.ui.manage_event.manage_teams_list

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

class EditTeamFormatDialogFragmentArgs(
  val eventId: String,
  val minMembers: Int,
  val additionalMembers: Int
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EditTeamFormatDialogFragmentArgs) return false
    if (eventId != other.eventId) return false
    if (minMembers != other.minMembers) return false
    if (additionalMembers != other.additionalMembers) return false
    return true
  }

  override fun hashCode(): Int {
    var result = eventId.hashCode()
    // Worked example: with an eventId hash of h, minMembers 2 and additionalMembers 3, the hash is
    // (31*h + 2)*31 + 3 = 961*h + 65. Int overflow wraps silently.
    result = 31 * result + minMembers
    result = 31 * result + additionalMembers
    return result
  }

  override fun toString(): String =
      "EditTeamFormatDialogFragmentArgs(eventId=$eventId, minMembers=$minMembers, additionalMembers=$additionalMembers)"

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EditTeamFormatDialogFragmentArgs {
      // The class loader is set first so the bundle unparcels its values with this class's loader.
      bundle.setClassLoader(EditTeamFormatDialogFragmentArgs::class.java.getClassLoader())
      val __eventId: String
      if (bundle.containsKey("eventId")) {
        __eventId = bundle.getString("eventId") ?:
            throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
      }
      val __minMembers: Int
      if (bundle.containsKey("minMembers")) {
        // Bundle.getInt returns 0 when the mapped value is null or not an Int, so a present but
        // unusable count ends up the same as an absent one.
        __minMembers = bundle.getInt("minMembers")
      } else {
        // An absent count defaults to 0 rather than throwing, unlike the required eventId above.
        __minMembers = 0
      }
      val __additionalMembers: Int
      if (bundle.containsKey("additionalMembers")) {
        __additionalMembers = bundle.getInt("additionalMembers")
      } else {
        __additionalMembers = 0
      }
      return EditTeamFormatDialogFragmentArgs(__eventId, __minMembers, __additionalMembers)
    }

    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        EditTeamFormatDialogFragmentArgs {
      val __eventId : String?
      if (savedStateHandle.contains("eventId")) {
        __eventId = savedStateHandle["eventId"]
        if (__eventId == null) {
          throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
      }
      val __minMembers : Int?
      if (savedStateHandle.contains("minMembers")) {
        // Here a present key mapped to null is an error, whereas a missing key falls through to 0
        // below.
        __minMembers = savedStateHandle["minMembers"]
        if (__minMembers == null) {
          throw IllegalArgumentException("Argument \"minMembers\" of type integer does not support null values")
        }
      } else {
        __minMembers = 0
      }
      val __additionalMembers : Int?
      if (savedStateHandle.contains("additionalMembers")) {
        __additionalMembers = savedStateHandle["additionalMembers"]
        if (__additionalMembers == null) {
          throw IllegalArgumentException("Argument \"additionalMembers\" of type integer does not support null values")
        }
      } else {
        // The defaults match fromBundle's, so both sources give the same args when the counts are
        // left out.
        __additionalMembers = 0
      }
      return EditTeamFormatDialogFragmentArgs(__eventId, __minMembers, __additionalMembers)
    }
  }
}
