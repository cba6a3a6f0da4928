/*
 * Reads the required Boolean wasSuccessful from a navigation Bundle into a typed object, using the
 * key that ScanQrResultFragmentDirections writes. A missing key throws IllegalArgumentException
 * instead of defaulting to false.
 */
package com.lanrenor.platinumleague.scanqr

import android.os.Bundle
import androidx.navigation.NavArgs

data class ScanQrResultFragmentArgs(
  val wasSuccessful: Boolean
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ScanQrResultFragmentArgs {
      bundle.classLoader = ScanQrResultFragmentArgs::class.java.classLoader
      val __wasSuccessful : Boolean
      if (bundle.containsKey("wasSuccessful")) {
        __wasSuccessful = bundle.getBoolean("wasSuccessful")
      } else {
        throw IllegalArgumentException("Required argument \"wasSuccessful\" is missing and does not have an android:defaultValue")
      }
      return ScanQrResultFragmentArgs(__wasSuccessful)
    }
  }
}
