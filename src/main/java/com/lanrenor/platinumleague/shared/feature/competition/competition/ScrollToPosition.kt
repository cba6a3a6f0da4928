/*
 * Pairs a list position with the kind of selection that asked for the scroll.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

data class ScrollToPosition(val position: Int, val trigger: ScrollTrigger) {
    sealed class ScrollTrigger {
        data object SelectApparatus : ScrollTrigger()
        data object SelectEvent : ScrollTrigger()
    }
}
