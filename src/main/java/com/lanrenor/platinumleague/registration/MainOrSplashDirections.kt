/*
 * Provides the same two argument-free actions as MainOrSplashAltDirections, one to the main
 * activity and one to the splash screen activity.
 */
package com.lanrenor.platinumleague.registration

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elevien.R

abstract class MainOrSplashDirections {
    companion object {
        fun toMainActivity(): NavDirections = ActionOnlyNavDirections(R.id.openMainActivity)

        fun toSplashScreen(): NavDirections = ActionOnlyNavDirections(R.id.openSplashScreenActivity)
    }
}
