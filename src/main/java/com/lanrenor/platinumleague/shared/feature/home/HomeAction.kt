/*
 * Defines the closed set of home screen actions; because the class is sealed, a `when` over
 * HomeAction can cover every variant without an else branch.
 */
package com.lanrenor.platinumleague.shared.feature.home

import com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model.TournamentListUrl

sealed class HomeAction {
    data object OpenSetPassword : HomeAction()
    data object OpenMyProfile : HomeAction()
    data object CreateNewTournament : HomeAction()
    data class OpenTournamentList(val url: TournamentListUrl) : HomeAction()
    /**
     * defaultEventId may be null, but tournamentId is always required.
     */
    data class OpenTournament(val defaultEventId: String?, val tournamentId: String) : HomeAction()
    data class ShareTournament(
        val tournamentName: String,
        val tournamentId: String,
        val audienceCode: String,
    ) : HomeAction()
}
