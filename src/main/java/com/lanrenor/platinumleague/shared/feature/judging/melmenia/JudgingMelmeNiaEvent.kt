package com.lanrenor.platinumleague.shared.feature.judging.melmenia

/**
 * One-shot screen events of the judging video screen; the navigations carry the contestant slot.
 */
sealed class JudgingMelmeNiaEvent {
    data class OpenNextContestant(val contestantSlotId: String) : JudgingMelmeNiaEvent()
    data class OpenScoreEntry(val contestantSlotId: String) : JudgingMelmeNiaEvent()
    data class OpenRealtimeJudging(val contestantSlotId: String) : JudgingMelmeNiaEvent()
    data class OpenRealtimeJudgingWithoutVideo(val contestantSlotId: String) : JudgingMelmeNiaEvent()
    data object ShowStopRecordingDialog : JudgingMelmeNiaEvent()
    data object ShowCloseConfirmation : JudgingMelmeNiaEvent()
    data object Close : JudgingMelmeNiaEvent()
}
