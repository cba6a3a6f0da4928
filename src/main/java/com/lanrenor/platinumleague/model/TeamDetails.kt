/*
 * A team with its member limits and a full list of TeamDetailsMember entries.
 */
package com.lanrenor.platinumleague.model

data class TeamDetails(
    val tournamentTeamId: String,
    val name: String,
    val statusLabel: String,
    val numberOfMembers: Int,
    val minMembers: Int,
    val additionalMembers: Int,
    val members: List<TeamDetailsMember>,
)
