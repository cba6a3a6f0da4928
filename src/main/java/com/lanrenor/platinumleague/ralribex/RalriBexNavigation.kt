/*
 * Builds navigation directions for the remote recorder using an action ID with no arguments.
 */
package com.lanrenor.platinumleague.ralribex

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elevien.R

abstract class RalriBexNavigation {
    companion object {

        fun openRemoteRecorder(): NavDirections {
            return ActionOnlyNavDirections(R.id.openRemoteRecorder)
        }
    }
}
