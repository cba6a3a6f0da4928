/*
 * Adapts the events service to the tournament data source contract, and holds no state beyond the
 * injected service. Reads of schedule draws, apparatus schedules and tournament management run
 * inside fetchWithSubscription, then go through mapSuccess with a competition mapper. The
 * authenticated-URL and start-list reorder calls run inside withRemote instead.
 */
package com.lanrenor.platinumleague.shared.feature.competition.repository

import com.lanrenor.platinumleague.shared.core.mapSuccess
import com.lanrenor.platinumleague.shared.network.fetchWithSubscription
import com.lanrenor.platinumleague.shared.network.withRemote
import data.remote.TournamentDataSource
import competition.schedule.model.AuthenticatedUrlRequest
import competition.schedule.model.ManageScheduleContestantOrderingRequest
import app.mapper.competition.mapDraw
import app.mapper.competition.mapResults
import app.mapper.competition.mapSchedule
import app.mapper.competition.toModel
import service.EventsService

class EventsRepositoryImpl(private val eventsService: EventsService) : TournamentDataSource {
    override suspend fun getTournamentScheduleTurnusData(
        eventId: String,
        disciplineId: String,
        zoneId: String
    ) = fetchWithSubscription {
        eventsService.getScheduleTurnusData(eventId, disciplineId, zoneId)
    }.mapSuccess { it.mapDraw() }

    override suspend fun getAuthenticatedUrl(url: String) = withRemote {
        // The URL is wrapped in a request object, and toModel runs inside the withRemote block.
        eventsService.getAuthenticatedUrl(AuthenticatedUrlRequest(url)).toModel()
    }

    override suspend fun getTournamentScheduleApparatuses(
        zoneId: String,
        disciplineId: String
    ) = fetchWithSubscription {
        // Zone comes before discipline here, the reverse of the turnus call's order.
        eventsService.getScheduleApparatuses(zoneId, disciplineId)
    }.mapSuccess { it.mapSchedule() }

    override suspend fun updateStartListForRotation(
        zoneId: String,
        request: ManageScheduleContestantOrderingRequest
    ) = withRemote {
        // The service response is returned without any mapper.
        eventsService.updateScheduleContestantSlotOrder(zoneId, request)
    }

    override suspend fun getTournamentManage(tournamentId: String) = fetchWithSubscription {
        eventsService.getTournamentManage(tournamentId)
    }.mapSuccess { it.mapResults() }
}
