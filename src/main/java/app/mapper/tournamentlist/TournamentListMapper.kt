/*
 * Builds one TournamentList page from a response. The caller supplies the current page URL,
 * nextPageUrl is parsed by TournamentListUrl.parseOrNull, and a null tournaments list becomes
 * empty.
 */
package app.mapper.tournamentlist

import app.mapper.home.mapTournaments
import com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model.TournamentList
import com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model.TournamentListUrl
import tournamentlist.TournamentListResponse

fun TournamentListResponse.toTournamentList(
    currentPageUrl: TournamentListUrl
) =
    TournamentList(
        customSectionTitle = this.customSectionTitle,
        currentPageUrl = currentPageUrl,
        nextPageUrl = TournamentListUrl.parseOrNull(this.nextPageUrl),
        tournaments = this.tournaments?.mapTournaments() ?: emptyList()
    )
