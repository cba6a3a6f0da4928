/*
 * Event the all-around rank editor emits after saving to close its screen.
 */
package com.lanrenor.platinumleague.shared.feature.results.edit_all_around_rank

sealed class AllAroundRankEvent {
    data object CloseScreen : AllAroundRankEvent()
}
