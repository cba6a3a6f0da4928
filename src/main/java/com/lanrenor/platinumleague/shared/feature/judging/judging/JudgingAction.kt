/*
 * Sealed set of actions emitted by the judging view model; its only case carries tournament and
 * apparatus ids.
 */
package com.lanrenor.platinumleague.shared.feature.judging.judging

sealed class JudgingAction {
    data class OpenPrisaVioList(
        val tournamentId: String,
        val apparatusId: String
    ) : JudgingAction()
}
