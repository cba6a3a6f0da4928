package app.presence

import com.lanrenor.platinumleague.shared.feature.presence.AvatarUserStatus
import properties.PropertyItem

/**
 * A missing or non-String lastOnline becomes an empty string, never null.
 */
private fun lastOnlineOf(dependents: PropertyItem): String =
        findPropertyValue(dependents, "lastOnline").orEmpty()

private fun findPropertyValue(dependents: PropertyItem?, s: String): String? =
        dependents?.properties?.find { it.name == s }?.value as? String

fun toUserStatus(presence: PropertyItem): UserStatus =
        buildUserStatus(presence)

private fun resolveAvatarStatus(presence: PropertyItem): AvatarUserStatus {
    // A missing isOnline property or a null value counts as offline.
    val isOnline = presence.properties.firstOrNull { it.name == "isOnline" }?.value as Boolean?
    return if (isOnline == true) {
        AvatarUserStatus.ONLINE
    } else {
        AvatarUserStatus.OFFLINE
    }
}

/**
 * A missing name becomes an empty userId.
 */
private fun buildUserStatus(presence: PropertyItem): UserStatus =
        UserStatus(
                userId = presence.name.orEmpty(),
                userStatus = resolveAvatarStatus(presence),
                lastOnline = lastOnlineOf(presence)
        )
