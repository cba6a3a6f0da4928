/*
 * Builds the navigation action to the scan result screen, packing wasSuccessful into a Bundle
 * under the key that ScanQrResultFragmentArgs reads. Two actions with the same flag compare equal.
 */
package com.lanrenor.platinumleague.scanqr

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elevien.R

class ScanQrResultFragmentDirections private constructor() {
  companion object {
    @JvmStatic
    fun actionOpenScanResultFragment(wasSuccessful: Boolean): NavDirections = OpenScanResultFragment(wasSuccessful)
  }

  private data class OpenScanResultFragment(
    private val wasSuccessful: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.openScanResultFragment

    override val arguments: Bundle
      get() {
        // Each read of arguments builds a fresh Bundle, so callers cannot alter the stored flag
        // through it.
        val result = Bundle()
      result.putBoolean("wasSuccessful", this.wasSuccessful)
        return result
      }
  }
}
