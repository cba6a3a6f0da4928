/*
 * Enumerates the two phases a judge slot can be in: judging or not.
 */
package com.lanrenor.platinumleague.shared.feature.judgestatus

enum class JudgeSlotPhase {
    Judging,
    NotJudging,
}
