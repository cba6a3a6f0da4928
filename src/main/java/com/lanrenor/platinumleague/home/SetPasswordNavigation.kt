/*
 * Builds a navigation direction that fires the openSetPassword action with no arguments.
 */
package com.lanrenor.platinumleague.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elevien.R

abstract class SetPasswordNavigation {
    companion object {
        fun create(): NavDirections = ActionOnlyNavDirections(R.id.openSetPassword)
    }
}
