/*
 * Closed set of actions: a refresh-finished signal, or a request to add a judge carrying role,
 * track, event and a tournament-wide flag.
 */
package com.lanrenor.platinumleague.shared.feature.melvirio.management

sealed class MelneTroAction {
    data object RefreshFinished : MelneTroAction()
    data class NavigateToAddNewJudge(
        val role: String,
        val trackId: String,
        val eventId: String,
        val addToEntireTournament: Boolean
    ) : MelneTroAction()
}
