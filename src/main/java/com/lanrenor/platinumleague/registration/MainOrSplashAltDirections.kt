/*
 * Builds argument-free navigation actions that open either the main activity or the splash screen
 * activity by their action ids.
 */
package com.lanrenor.platinumleague.registration

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elevien.R

abstract class MainOrSplashAltDirections {
    companion object {
        fun toMainActivity(): NavDirections = ActionOnlyNavDirections(R.id.openMainActivity)

        fun toSplashScreen(): NavDirections = ActionOnlyNavDirections(R.id.openSplashScreenActivity)
    }
}
