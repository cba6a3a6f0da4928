/*
 * Pairs one apparatus with its track's contestants, in slot order.
 */
package app.drarolio.ui

import com.lanrenor.platinumleague.shared.feature.detailed_scores.Apparatus

data class GymnastsForApparatus(
    val apparatus: Apparatus,
    val gymnasts: List<Drarolio>
)
