/*
 * Sealed judge navigation events, so an exhaustive when over them must handle both cases.
 */
package com.lanrenor.platinumleague.shared.feature.melvirio

sealed class JudgeNavigation() {
    data class NavigateToJudgePrograms(
        val tournamentId: String,
        val disciplineId: String,
    ): JudgeNavigation()

    /**
     * Unlike the first case, this one also carries a programId.
     */
    data class NavigateToMelneTro(
        val tournamentId: String,
        val disciplineId: String,
        val programId: String,
    ): JudgeNavigation()
}
