/*
 * Represents a judge slot already filled by a person. It holds the person's display and contact
 * data and flags for whether the judge is the current user and whether an SMS invite is shown. The
 * slot id and role are also passed to JudgeBase.
 */
package app.judge2

class AssignedJudge(
    private val slotId: String,
    val role: String,
    val displayName: String,
    val phoneNumber: String,
    val avatarData: AvatarData,
    private val me: Boolean,
    private val showInviteViaSms: Boolean,
    val eventId: String
) : JudgeBase(slotId = slotId, role = role) {

    fun isMe(): Boolean {
        return me
    }

    fun isShowInviteViaSms(): Boolean {
        return showInviteViaSms
    }

    /**
     * Equal only to another AssignedJudge whose eight constructor values all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssignedJudge) return false

        if (slotId != other.slotId) return false
        if (role != other.role) return false
        if (displayName != other.displayName) return false
        if (phoneNumber != other.phoneNumber) return false
        if (avatarData != other.avatarData) return false
        if (me != other.me) return false
        if (showInviteViaSms != other.showInviteViaSms) return false
        if (eventId != other.eventId) return false

        return true
    }

    /**
     * Combines the same eight values as equals, so equal judges give equal hashes.
     */
    override fun hashCode(): Int {
        var result = slotId.hashCode()
        result = 31 * result + role.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + avatarData.hashCode()
        result = 31 * result + me.hashCode()
        result = 31 * result + showInviteViaSms.hashCode()
        result = 31 * result + eventId.hashCode()
        return result
    }

    /**
     * Prints me and showInviteViaSms under the labels isMe and showInviteViaSMS.
     */
    override fun toString(): String {
        return "AssignedJudge(slotId=$slotId, role=$role, displayName=$displayName, " +
                "phoneNumber=$phoneNumber, avatarData=$avatarData, isMe=$me, " +
                "showInviteViaSMS=$showInviteViaSms, eventId=$eventId)"
    }
}
