/*
 * Holds one user's id, avatar status and last-online text.
 */
package app.presence

import com.lanrenor.platinumleague.shared.feature.presence.AvatarUserStatus

data class UserStatus(
    val userId: String,
    val userStatus: AvatarUserStatus,
    val lastOnline: String?
)
