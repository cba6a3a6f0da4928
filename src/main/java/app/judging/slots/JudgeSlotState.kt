/*
 * A judge slot is either known only by its position index or assigned, in which case it holds the
 * slot id and the judge's avatar data.
 */
package app.judging.slots

import com.lanrenor.platinumleague.views.avatar.JudgeAvatarView

sealed class JudgeSlotState {
    class Index(val index: Int) : JudgeSlotState()
    class Assigned(val judgeSlotId: String, val judge: JudgeAvatarView.JudgeAvatarViewData) : JudgeSlotState()
}
