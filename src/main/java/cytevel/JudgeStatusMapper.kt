/*
 * Builds a Judge for each slot with a non-empty user id, pairing it with the first judge status
 * matching its slot id and the first user status matching its user id, else null.
 */
package cytevel

import app.judge2.Judge
import app.judge3.JudgeStatus
import app.presence.UserStatus
import melnetro.MelviRioListForEvent

fun MelviRioListForEvent.ApparatusTrack.toSubmissionItems(
    judgeStatuses: List<JudgeStatus>,
    userStatuses: List<UserStatus>
): List<Judge> {
    return judgeSlots
        .filter { !it.userId.isNullOrEmpty() }
        .map { slot ->
            val judgeStatus = judgeStatuses.find { it.judgeSlotId == slot.judgeSlotId }
            val userStatus = userStatuses.find { it.userId == slot.userId }
            slot.toPresenceEntry(judgeStatus, userStatus)
        }
}
