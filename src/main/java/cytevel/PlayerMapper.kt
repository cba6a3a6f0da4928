/*
 * Maps a judge slot with its optional statuses to a Judge, and splits Judge lists by whether the
 * role begins with s or S.
 */
package cytevel

import app.judge2.Judge
import app.judge2.JudgeAvatarViewJudge
import app.judge3.JudgeStatus
import app.presence.UserStatus
import com.lanrenor.platinumleague.shared.feature.presence.AvatarUserStatus
import melnetro.MelviRioListForEvent.JudgeSlot

fun List<Judge>.filterOutSEntries(): List<Judge> =
    filter { !it.getJudgeRole().startsWithS() }

fun List<Judge>.filterSEntries(): List<Judge> =
    filter { it.getJudgeRole().startsWithS() }

/**
 * Uppercasing first makes the check case-insensitive, and an empty string gives false.
 */
fun String.startsWithS(): Boolean = uppercase().startsWith('S')

fun JudgeSlot.toPresenceEntry(
    judgeStatus: JudgeStatus?,
    userStatus: UserStatus?
): Judge = Judge(toPlayerModel(judgeStatus, userStatus), isMySlot)

/**
 * A missing name or phone becomes empty, an absent user status means OFFLINE, and a non-numeric
 * user id becomes null.
 */
fun JudgeSlot.toPlayerModel(
    judgeStatus: JudgeStatus?,
    userStatus: UserStatus?
) = JudgeAvatarViewJudge(
    judgeSlotId,
    displayName ?: "",
    phoneNumber ?: "",
    judgeRole,
    userStatus?.userStatus ?: AvatarUserStatus.OFFLINE,
    userId?.toIntOrNull(),
    judgeType,
    userStatus?.lastOnline,
    judgeStatus,
    statusLabel,
    isJudgingCompleted
)
