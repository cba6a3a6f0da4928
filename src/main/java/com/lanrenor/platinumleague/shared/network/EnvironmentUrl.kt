/*
 * Maps each deployment environment to an admin settings URL template and fills in a tournament id
 * on request.
 */
package com.lanrenor.platinumleague.shared.network

sealed class EnvironmentUrl(private val urlTemplate: String) {
    data object Develop: EnvironmentUrl("https://dev.league.example/admin/[TOURNAMENT_ID]/settings")
    data object Staging: EnvironmentUrl("https://staging.league.example/admin/[TOURNAMENT_ID]/settings")
    data object Production: EnvironmentUrl("https://app.league.example/admin/[TOURNAMENT_ID]/settings")

    /**
     * Every placeholder occurrence is replaced, so id 42 yields the path /admin/42/settings, and
     * an empty id leaves /admin//settings.
     */
    fun withTournamentId(tournamentId: String) : String = urlTemplate.replace(
        oldValue = "[TOURNAMENT_ID]",
        newValue = tournamentId
    )
}
