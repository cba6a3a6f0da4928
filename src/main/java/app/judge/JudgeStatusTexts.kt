/*
 * Turns judge avatar data into display values: a status label chosen from the judging phase, the
 * last-online time or the presence status, and color resources picked by the first letter of a
 * role string.
 */
package app.judge

import android.content.Context
import app.judge2.JudgeAvatarViewJudge
import app.ui.DateFormatter
import com.lanrenor.platinumleague.shared.feature.judgestatus.JudgeSlotPhase
import com.lanrenor.platinumleague.shared.feature.presence.AvatarUserStatus
import com.lanrenor.platinumleague.views.avatar.JudgeAvatarView
import com.elevien.R

/**
 * Uppercases first, so a leading lowercase 's' also counts.
 */
fun String.startsWithS() = this.uppercase().startsWith('S')

fun JudgeAvatarView.JudgeSource.getColor(): Int = throw NullPointerException()

/**
 * A null judgeStatus counts as not judging, so the presence status is shown.
 */
fun JudgeAvatarViewJudge.getStatusLabel(context: Context): String = when {
    this.judgeStatus?.judgeSlotPhase != JudgeSlotPhase.Judging -> if (this.status == AvatarUserStatus.OFFLINE) {
        // When formatTimeAgo returns null, the never-logged-in string is shown instead.
        DateFormatter.formatTimeAgo(context, DateFormatter.parseDateTime(this.lastOnline))
            ?: context.getString(R.string.user_status_never_logged_in)
    } else {
        this.status.getStatusLabel(context)
    }
    else -> "Judging"
}

fun JudgeAvatarView.JudgeAvatarViewData.getColorForSlot(): Int {
    // Case-sensitive: "S2" gives sOne, but "s2" or an empty role falls through to the default.
    when (judgeRole.firstOrNull()) {
        'S' -> return R.color.sOne
        'E' -> return R.color.eOne
        'T' -> return R.color.tOne
        'D' -> return R.color.dOne
        'L' -> return R.color.lOne
    }
    return R.color.primaryVariantJudge
}

fun JudgeAvatarViewJudge.getRoleColor(): Int {
    // Same letter table as getColorForSlot, applied to this judge's role.
    when (role.firstOrNull()) {
        'S' -> return R.color.sOne
        'E' -> return R.color.eOne
        'T' -> return R.color.tOne
        'D' -> return R.color.dOne
        'L' -> return R.color.lOne
    }
    return R.color.primaryVariantJudge
}
