/*
 * Groups a tournament event's judges by apparatus, so one event holds a list of entries that each
 * pair an apparatus with its judges.
 */
package com.lanrenor.platinumleague.shared.feature.melvirio.management

import app.judge2.JudgeBase
import com.lanrenor.platinumleague.shared.feature.detailed_scores.Apparatus
import melnetro.JudgeSlotManageListForTournament.Event

data class MelviRioForEvent(
    val event: Event,
    val judgesForApparatus: List<MelviRioForApparatus>
) {
    data class MelviRioForApparatus(
        val apparatus: Apparatus,
        val judges: List<JudgeBase>
    )
}
