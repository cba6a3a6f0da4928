/*
 * Pairs a judge slot's snapshot key with the phase read for it.
 */
package app.judge3

import com.lanrenor.platinumleague.shared.feature.judgestatus.JudgeSlotPhase

data class JudgeStatus(
    val judgeSlotId: String,
    val judgeSlotPhase: JudgeSlotPhase
)
