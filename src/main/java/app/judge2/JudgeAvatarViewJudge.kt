/*
 * Describes a judge as shown in an avatar view: identity, contact data, role, presence status and
 * optional judging progress. Its equals, hashCode and toString all cover the eleven constructor
 * values. Two instances are therefore equal only when every field matches, including the private
 * userId and type.
 */
package app.judge2

import app.judge3.JudgeStatus
import com.lanrenor.platinumleague.shared.feature.presence.AvatarUserStatus

class JudgeAvatarViewJudge(
    val slotId: String,
    val displayName: String,
    val phoneNumber: String,
    val role: String,
    val status: AvatarUserStatus,
    private val userId: Int?,
    private val type: String?,
    val lastOnline: String?,
    val judgeStatus: JudgeStatus?,
    val statusLabel: String?,
    val doneJudging: Boolean?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JudgeAvatarViewJudge) return false

        if (slotId != other.slotId) return false
        if (displayName != other.displayName) return false
        if (phoneNumber != other.phoneNumber) return false
        if (role != other.role) return false
        if (status != other.status) return false
        if (userId != other.userId) return false
        if (type != other.type) return false
        if (lastOnline != other.lastOnline) return false
        if (judgeStatus != other.judgeStatus) return false
        if (statusLabel != other.statusLabel) return false
        if (doneJudging != other.doneJudging) return false

        return true
    }

    override fun hashCode(): Int {
        var result = slotId.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + role.hashCode()
        result = 31 * result + status.hashCode()
        // A null userId adds 0, and a non-null one adds its Int value, which equals its hashCode.
        // Each nullable field below likewise adds 0 when null.
        result = 31 * result + (userId ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (lastOnline?.hashCode() ?: 0)
        result = 31 * result + (judgeStatus?.hashCode() ?: 0)
        result = 31 * result + (statusLabel?.hashCode() ?: 0)
        result = 31 * result + (doneJudging?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints doneJudging under the label isDoneJudging.
     */
    override fun toString(): String {
        return "JudgeAvatarViewJudge(slotId=$slotId, displayName=$displayName, phoneNumber=$phoneNumber, " +
                "role=$role, status=$status, userId=$userId, type=$type, lastOnline=$lastOnline," +
                " judgeStatus=$judgeStatus, statusLabel=$statusLabel, isDoneJudging=$doneJudging)"
    }

}
