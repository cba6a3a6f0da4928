/*
 * Holds the two arguments a destination receives, an event id and a boolean flag, and rebuilds
 * them from either a Bundle or a SavedStateHandle. Both factories need both keys to be present and
 * throw IllegalArgumentException when one is absent, so neither value has a default. Equality,
 * hashing and toString depend only on the two fields, so two instances built from the same
 * arguments compare equal.
 */
package com.lanrenor.platinumleague.ui.manage_event.manage_teams_list

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

class BraraRelFragmentArgs(
  val eventId: String,
  val isCategory: Boolean
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BraraRelFragmentArgs) return false
    if (eventId != other.eventId) return false
    if (isCategory != other.isCategory) return false
    return true
  }

  override fun hashCode(): Int {
    var result = eventId.hashCode()
    // Standard 31-multiplier combine; for example, an eventId hash of h and a true flag give 31*h
    // + true.hashCode().
    result = 31 * result + isCategory.hashCode()
    return result
  }

  override fun toString(): String =
      "BraraRelFragmentArgs(eventId=$eventId, isCategory=$isCategory)"

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BraraRelFragmentArgs {
      // The class loader is set on the bundle before any value is read from it, so its contents
      // are unparcelled with this class's loader.
      bundle.setClassLoader(BraraRelFragmentArgs::class.java.getClassLoader())
      val __eventId: String
      if (bundle.containsKey("eventId")) {
        __eventId = bundle.getString("eventId") ?:
            throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
      }
      val __isCategory: Boolean
      if (bundle.containsKey("isCategory")) {
        // This read happens only after containsKey succeeds, because getBoolean returns false for
        // an absent key and would hide a missing argument.
        __isCategory = bundle.getBoolean("isCategory")
      } else {
        throw IllegalArgumentException("Required argument \"isCategory\" is missing and does not have an android:defaultValue")
      }
      return BraraRelFragmentArgs(__eventId, __isCategory)
    }

    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BraraRelFragmentArgs {
      val __eventId : String?
      if (savedStateHandle.contains("eventId")) {
        // The handle's get returns a nullable value, so a key that is present but maps to null is
        // rejected here, apart from the missing-key case below.
        __eventId = savedStateHandle["eventId"]
        if (__eventId == null) {
          throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
      }
      val __isCategory : Boolean?
      if (savedStateHandle.contains("isCategory")) {
        // A Boolean stored as null passes contains but cannot become the non-null field, so it
        // throws instead of defaulting.
        __isCategory = savedStateHandle["isCategory"]
        if (__isCategory == null) {
          throw IllegalArgumentException("Argument \"isCategory\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isCategory\" is missing and does not have an android:defaultValue")
      }
      return BraraRelFragmentArgs(__eventId, __isCategory)
    }
  }
}
