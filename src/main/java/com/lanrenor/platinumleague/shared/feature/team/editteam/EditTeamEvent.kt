/*
 * One-off edit-team events: request members for empty seats, deletion done, close.
 */
package com.lanrenor.platinumleague.shared.feature.team.editteam

sealed class EditTeamEvent {
    data class AddNewMembers(val emptySeatsCount: Int) : EditTeamEvent()
    data object TeamDeleted : EditTeamEvent()
    data object CloseScreen : EditTeamEvent()
}
