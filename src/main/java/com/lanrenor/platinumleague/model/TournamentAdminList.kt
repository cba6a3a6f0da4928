/*
 * Groups the admin entries with exactly one owner and a flag for whether another admin may be
 * added.
 */
package com.lanrenor.platinumleague.model

data class TournamentAdminList(
    val admins: List<Admin>,
    val canAddNewAdmin: Boolean,
    val owner: Owner
) {
    /**
     * Unlike Owner, each admin also carries its own SMS-invite and removal flags.
     */
    data class Admin(
        val avatarURI: String?,
        val displayName: String,
        val isHighlighted: Boolean,
        val phoneNumber: String?,
        val userId: Int,
        val showInviteViaSMS: Boolean,
        val canBeRemoved: Boolean
    )

    /**
     * Owner has the same identity and display fields as Admin.
     */
    data class Owner(
        val avatarURI: String?,
        val displayName: String,
        val isHighlighted: Boolean,
        val phoneNumber: String?,
        val userId: Int
    )
}
