/*
 * Turns a presence DataSnapshot into a UserStatus. The snapshot key becomes the user id, or an
 * empty string if the key is null. An "isOnline" child equal to true selects ONLINE. A string
 * "lastOnline" child is read, falling back to an empty string.
 */
package app.presence

import com.lanrenor.platinumleague.shared.feature.presence.AvatarUserStatus
import dev.gitlive.firebase.database.DataSnapshot

private fun lastOnlineOf(dependents: DataSnapshot): String =
        findPropertyValue(dependents, "lastOnline").orEmpty()

private fun findPropertyValue(dependents: DataSnapshot?, s: String): String? =
        dependents?.children?.find { it.key == s }?.value as? String

fun toUserStatus(presence: DataSnapshot): UserStatus =
        buildUserStatus(presence)

private fun resolveAvatarStatus(presence: DataSnapshot): AvatarUserStatus {
    // A missing child or a null value gives OFFLINE.
    val isOnline = presence.children.firstOrNull { it.key == "isOnline" }?.value as Boolean?
    return if (isOnline == true) {
        AvatarUserStatus.ONLINE
    } else {
        AvatarUserStatus.OFFLINE
    }
}

private fun buildUserStatus(presence: DataSnapshot): UserStatus =
        UserStatus(
                userId = presence.key.orEmpty(),
                userStatus = resolveAvatarStatus(presence),
                lastOnline = lastOnlineOf(presence)
        )
