/*
 * One contestant who could join a team; isMe marks the current user.
 */
package com.lanrenor.platinumleague.model

data class TeamCandidate(
    val contestantId: String,
    val userId: String?,
    val displayName: String,
    val additionalDisplayName: String,
    val countryName: String,
    val avatarUrl: String?,
    val isMe: Boolean,
)
