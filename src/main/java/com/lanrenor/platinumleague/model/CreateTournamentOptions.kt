/*
 * Carries the disciplines, competition types and privacy-permission flag used for tournament
 * creation.
 */
package com.lanrenor.platinumleague.model

data class CreateTournamentOptions(
    val disciplines: MutableList<Discipline>,
    val competitionTypes: MutableList<CompetitionDetailsForEdit.CompetitionType>,
    val canManageTournamentPrivacy: Boolean
)
