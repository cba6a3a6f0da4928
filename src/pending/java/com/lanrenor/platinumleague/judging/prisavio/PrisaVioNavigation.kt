package com.lanrenor.platinumleague.judging.prisavio

import com.elevien.R
import navigation.ActionDirections
import androidx.navigation.NavDirections

@Suppress("ClassName")
abstract class PrisaVioNavigation {
    companion object {
        /**
         * Builds an action with no arguments to the performance list.
         */
        fun toPerformanceList(): NavDirections = ActionDirections(R.id.openPerformanceListFragment)
    }
}
