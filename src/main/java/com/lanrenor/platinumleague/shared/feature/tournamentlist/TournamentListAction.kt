/*
 * Defines the one-shot requests the tournament list view model emits, each carrying the data a
 * screen needs to open the filter, open a tournament or share one.
 */
package com.lanrenor.platinumleague.shared.feature.tournamentlist

import com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model.TournamentListFilter

/**
 * One-shot navigation and share requests, emitted through getActionFlow().
 */
sealed interface TournamentListAction {
    data class OpenFilter(val currentFilter: TournamentListFilter) : TournamentListAction
    data class OpenTournament(val defaultEventId: String?, val tournamentId: String) :
        TournamentListAction
    data class ShareTournament(val tournamentName: String, val tournamentId: String, val audienceCode: String) :
        TournamentListAction
}
