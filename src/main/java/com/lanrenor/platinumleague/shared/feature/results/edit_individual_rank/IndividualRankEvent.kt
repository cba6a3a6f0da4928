/*
 * Event the individual rank editor emits after saving to close its screen.
 */
package com.lanrenor.platinumleague.shared.feature.results.edit_individual_rank

sealed class IndividualRankEvent {
    data object CloseScreen : IndividualRankEvent()
}
