/*
 * Gives a navigation action that opens the performance list without passing any arguments.
 */
package com.lanrenor.platinumleague.judging.prisavio

import com.elevien.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

@Suppress("ClassName")
abstract class PrisaVioNavigation {
    companion object {
        fun toPerformanceList(): NavDirections = ActionOnlyNavDirections(R.id.openPerformanceListFragment)
    }
}
