package com.lanrenor.platinumleague.shared.feature.competition.repository

import com.lanrenor.platinumleague.shared.core.mapSuccess
import com.lanrenor.platinumleague.shared.network.fetchWithSubscription
import com.lanrenor.platinumleague.shared.network.withRemote
import data.remote.TournamentDataSource
import competition.schedule.model.AuthenticatedUrlRequest
import competition.schedule.model.ManageScheduleContestantOrderingRequest
import app.mapper.competition.ScheduleMapper
import mapper.TournamentManageMapper
import mapper.toModel
import remote.EventsService

/**
 * Each call forwards to eventsService and, where needed, converts the response with a mapper; this
 * class keeps no state.
 */
class EventsRepositoryImpl(private val eventsService: EventsService) : TournamentDataSource {
    override suspend fun getTournamentScheduleTurnusData(
        eventId: String,
        disciplineId: String,
        zoneId: String
    ) = fetchWithSubscription {
        eventsService.createTournament(eventId, disciplineId, zoneId)
    }.mapSuccess { ScheduleMapper.mapDraw(it) }

    /**
     * The raw url is wrapped in an AuthenticatedUrlRequest body.
     */
    override suspend fun getAuthenticatedUrl(url: String) = withRemote {
        eventsService.getAuthenticatedUrl(AuthenticatedUrlRequest(url)).toModel()
    }

    override suspend fun getTournamentScheduleApparatuses(
        zoneId: String,
        disciplineId: String
    ) = fetchWithSubscription {
        eventsService.deleteTournament(zoneId, disciplineId)
    }.mapSuccess { ScheduleMapper.mapSchedule(it) }

    /**
     * The ordering request goes to the service as given, and the response is returned without
     * mapping.
     */
    override suspend fun updateStartListForRotation(
        zoneId: String,
        request: ManageScheduleContestantOrderingRequest
    ) = withRemote {
        eventsService.updateTournament(zoneId, request)
    }

    /**
     * A null disciplineCategoryId is passed to the service unchanged; no default is substituted
     * here.
     */
    override suspend fun getTournamentManage(disciplineCategoryId: String?) = fetchWithSubscription {
        eventsService.getTournamentManage(disciplineCategoryId)
    }.mapSuccess { TournamentManageMapper.mapResults(it) }
}
