/*
 * Three mutually exclusive judging-list modes; a sealed when over them needs no else branch.
 */
package com.lanrenor.platinumleague.shared.feature.judging.judginglist

sealed class JudgingListState {
    data object JudgingClosed : JudgingListState()
    data object RealtimeDeductionEnabled : JudgingListState()
    data object RealtimeDeductionDisabled : JudgingListState()
}
