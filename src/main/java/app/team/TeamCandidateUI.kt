/*
 * Pairs a team candidate with its selected and enabled display flags.
 */
package app.team

import com.lanrenor.platinumleague.model.TeamCandidate

data class TeamCandidateUI (
    val isSelected: Boolean,
    val isEnabled: Boolean,
    val candidate: TeamCandidate
)
