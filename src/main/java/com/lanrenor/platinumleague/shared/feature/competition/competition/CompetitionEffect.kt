/*
 * Declares the one-time effect values; only ShowErrorMessage carries data, and the rest are
 * payload-free singletons.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

/**
 * Effects: One-time UI commands (NOT data).
 */
sealed class CompetitionEffect {
    data class ShowErrorMessage(val message: String) : CompetitionEffect()
    data object OpenRotationOrdering : CompetitionEffect()
    data object CloseRotationOrdering : CompetitionEffect()
    data object OpenScheduleForTurnus : CompetitionEffect()
    data object OpenScheduleForApparatus : CompetitionEffect()
    data object ShowConfirmCloseDialog : CompetitionEffect()
}
