/*
 * A team summary whose member count is paired with a warning flag.
 */
package com.lanrenor.platinumleague.model

data class Team(
    val tournamentTeamId: String,
    val name: String,
    val statusLabel: String,
    val numberOfMembers: Int,
    val showMemberCountWarning: Boolean,
)
