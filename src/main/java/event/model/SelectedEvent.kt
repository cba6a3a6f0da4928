/*
 * Pairs a chosen tournament event with the integer position of its title.
 */
package event.model

import melnetro.JudgeSlotManageListForTournament

data class SelectedEvent(
    val event: JudgeSlotManageListForTournament.Event,
    val eventTitlePosition: Int
)
