/*
 * Wraps the openTurnusSchedule action id in argument-free NavDirections, ready to pass to a
 * NavController's navigate call.
 */
package com.lanrenor.platinumleague.ui.manage_event.schedule

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elevien.R

abstract class TurnusScheduleNavigation {

    companion object {

        fun createAction(): NavDirections =
            ActionOnlyNavDirections(R.id.openTurnusSchedule)
    }
}
