/*
 * Pairs a presence status with an optional image string. Two avatars are equal only when both the
 * status and the image match, and a null image adds 0 to the hash.
 */
package app.judge2

import com.lanrenor.platinumleague.shared.feature.presence.AvatarUserStatus

class AvatarData(val userStatus: AvatarUserStatus, val userImage: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvatarData) return false

        if (userStatus != other.userStatus) return false
        if (userImage != other.userImage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userStatus.hashCode()
        result = 31 * result + (userImage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AvatarData(userStatus=$userStatus, userImage=$userImage)"
    }
}
