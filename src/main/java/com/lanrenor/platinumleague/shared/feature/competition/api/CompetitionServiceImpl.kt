/*
 * Fetches competition screen data from the backend over a Ktor HttpClient: event results,
 * competition navigation and tournament schedules. Every request path is built on one base URL
 * that is fixed at construction. Three methods pass their GET to the inherited
 * withRefreshSubscription helper and return a Flow. One method makes a single direct request
 * instead.
 */
package com.lanrenor.platinumleague.shared.feature.competition.api

import service.CompetitionService
import com.lanrenor.platinumleague.shared.network.ApiConfig
import competition.schedule.model.CompetitionNavigationResponse
import competition.schedule.model.CompetitionScheduleResponse
import competition.schedule.model.EventResultResponse
import app.shared.flow.FlowProvider
import data.source.BaseApiClient
import data.source.ConfigurationDataSource
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.coroutines.flow.Flow

class CompetitionServiceImpl(
    private val domainClient: HttpClient,
    api: ApiConfig,
    subscriptionClient: ConfigurationDataSource,
    networkStatePublisher: FlowProvider,
) : BaseApiClient(domainClient, subscriptionClient, networkStatePublisher), CompetitionService {

    /**
     * Each request appends a versioned path to this. For example, event id 42 requests the
     * configured base URL followed by /api/v1/screen/event_result/42.
     */
    private val baseUrl = "${api.baseUrl}/api"

    // Emits the response body, then requests it again whenever a refresh is signalled
    // for the subscription channels the response names.
    override suspend fun getEventResult(eventId: String): Flow<EventResultResponse> {
        return withRefreshSubscription {
            get(baseUrl + "/v1/screen/event_result/$eventId")
        }
    }

    override suspend fun getEventResultOnce(eventId: String): EventResultResponse {
        // This calls domainClient directly, bypassing the refresh wrapper, so the caller gets
        // exactly one decoded body and no later updates.
        return domainClient.get(baseUrl + "/v1/screen/event_result/$eventId").body()
    }

    override suspend fun getCompetitionNavigation(competitionId: String): Flow<CompetitionNavigationResponse> {
        return withRefreshSubscription {
            get(baseUrl + "/v1/screen/competition_navigation/$competitionId")
        }
    }

    override suspend fun getCompetitionSchedule(tournamentId: String): Flow<CompetitionScheduleResponse> {
        // Unlike the other endpoints, which end with the id, this path places the id before a
        // trailing schedule segment.
        return withRefreshSubscription {
            get(baseUrl + "/v1/screen/tournament/$tournamentId/schedule")
        }
    }
}
