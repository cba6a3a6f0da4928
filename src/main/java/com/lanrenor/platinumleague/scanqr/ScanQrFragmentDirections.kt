/*
 * Builds the argument-free navigation action toward the QR scan screen, carrying only its action
 * id.
 */
package com.lanrenor.platinumleague.scanqr

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elevien.R

class ScanQrFragmentDirections private constructor() {
  companion object {
    @JvmStatic
    fun actionOpenScanQrCodeFragment(): NavDirections = ActionOnlyNavDirections(R.id.openScanQrCodeFragment)
  }
}
