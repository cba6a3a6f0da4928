/*
 * Holds one team member's ids, names, country and avatar, all nullable, plus removal and
 * placeholder flags.
 */
package com.lanrenor.platinumleague.model

data class TeamDetailsMember(
    val contestantId: String?,
    val userId: String?,
    val displayName: String?,
    val additionalDisplayName: String?,
    val countryName: String?,
    val avatarUrl: String?,
    val canBeRemoved: Boolean,
    val isPlaceholder: Boolean
)
