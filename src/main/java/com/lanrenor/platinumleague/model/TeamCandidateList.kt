/*
 * The candidates offered for a team, with member limits and whether adding is allowed.
 */
package com.lanrenor.platinumleague.model

data class TeamCandidateList(
    val canAddNew: Boolean,
    val teamMinMembers: Int,
    val teamAdditionalMembers: Int,
    val candidates: List<TeamCandidate>,
)
