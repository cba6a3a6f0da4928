/*
 * Builds the home TournamentsAndEvents model from the response's sections and its parsed link to
 * previous competitions.
 */
package app.mapper.home

import com.lanrenor.platinumleague.shared.feature.home.repository.model.TournamentsAndEvents
import com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model.TournamentListUrl
import home.api.model.TournamentAndEventResponse

fun TournamentAndEventResponse.mapTournamentsAndEvents() = TournamentsAndEvents(
    sections.mapSections(),
    TournamentListUrl.parseOrNull(viewPreviousCompetitionsUrl)
)
